// Stands in for Bukkit's JavaPlugin, with config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	/**
	 * Only the data-folder file is read, whereas Bukkit also sets the jar's config.yml as
	 * defaults.
	 */
	public void reloadConfig() {
		config = FileConfiguration.load(configFile);
	}

	public Server getServer() {
		return server;
	}
}
