/*
 * Plugin entry point: on enable it registers config defaults, the listeners, the BungeeCord
 * channels and an asynchronous ping timer, then saves the defaults to the config file. The four
 * static maps hold the latest ping result per server, keyed by the lowercased Identificador. Run
 * fills them off the main thread and Menu reads them, both while holding the servidorOnline lock.
 * The /BungeeMenu command opens the menu or reloads the config.
 */
package Matheus9171.MenuLobby;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class Main extends JavaPlugin implements PluginMessageListener{
public static Plugin pl;



public static HashMap<String, Integer> servidorOnline = new HashMap<String, Integer>();
public static HashMap<String, String> serverMotd = new HashMap<String, String>();
public static HashMap<String, String> serverMax = new HashMap<String, String>();
public static HashMap<String, String> serverPing = new HashMap<String, String>();


public void onEnable(){
	// Must come first, because Lista, Menu, MenuListener and Run copy Main.pl into their own
	// static field when their class first loads.
	pl = this;
	
	pl.getConfig().addDefault("Menu.Ping.Delay", 2);
	pl.getConfig().addDefault("Menu.Ping.1_Server_Per_Ping",true);
	
	// The delay is in seconds and is multiplied by 20 ticks, so the default 2 runs the task every
	// 40 ticks, starting after 90.
	new Run().runTaskTimerAsynchronously(this, 90L, pl.getConfig().getInt("Menu.Ping.Delay") * 20);
	
	
	registerEvents(this, new MenuListener(), new Lista());

	MenuListener.config();
	
	Menu.config();

	Lista.config();

	getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
	getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", this);
	
	// Runs after every config() call, so all registered defaults reach the saved file.
	pl.getConfig().options().copyDefaults(true);
	pl.saveConfig();
}

public void onDisable(){pl = null;}




public static void registerEvents(Plugin plugin,Listener... listeners) {
    for (Listener listener : listeners) {
        Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
    }
}
public static String remove = null;

public void onPluginMessageReceived(String channel, final Player player, byte[] message) {

    if (!channel.equals("BungeeCord"))return;}




public boolean onCommand(CommandSender sender, final Command cmd, String label, String[] args)
{


	if(cmd.getName().equalsIgnoreCase("BungeeMenu"))
	{	
		// Zero arguments from a player open the menu, and any single argument from an op reloads
		// the config. Other cases do nothing, and returning true keeps Bukkit from printing usage.
		if(args.length == 0 && sender instanceof Player){
		Menu.openMenu((Player) sender);}
	if(args.length == 1)
	{
	if(sender.isOp())
	{
	this.reloadConfig();
	sender.sendMessage("§aConfig Recarregada!");
	}
	}
	}
return true;
}



public static Plugin getPl()
{
return pl;
}
}
