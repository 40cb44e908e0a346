// Stands in for the Bukkit server that hosts the plug-in, with the README's console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final JavaPlugin plugin;
	public final List<String> outgoingChannels = new ArrayList<String>();
	private final Map<String, Object> commands;
	private final List<Listener> listeners = new ArrayList<Listener>();
	public final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private long currentTick;

	@SuppressWarnings("unchecked")
	public Server() throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = (Map<String, Object>) new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File("plugins", (String) description.get("name")));
		plugin.onEnable();
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getMessenger() {
		return this;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		outgoingChannels.add(channel);
	}

	/**
	 * Empty here: incoming channels are never hooked up, whereas Bukkit registers the listener to
	 * receive messages.
	 */
	public void registerIncomingPluginChannel(Plugin plugin, String channel, Object listener) {
	}

	public synchronized void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] {currentTick + delay, period});
	}

	/**
	 * There is no size check here, unlike Bukkit, which rejects a size that is not a multiple of
	 * 9.
	 */
	public Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(size, title);
	}

	public synchronized void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
				long[] schedule = tasks.get(task);
				if (schedule[0] <= currentTick) {
					schedule[0] = currentTick + schedule[1];
					task.run();
				}
			}
		}
	}

	/**
	 * Handlers match only the exact event class and run in registration order, with no priority or
	 * ignoreCancelled as in Bukkit. The cancelled flag is returned, whereas Bukkit's callEvent
	 * returns nothing.
	 */
	public synchronized boolean callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return event.isCancelled();
	}

	/**
	 * Only the command names in plugin.yml match here, not their aliases as in Bukkit. When
	 * onCommand returns false, the sender gets no usage message.
	 */
	public synchronized void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for (String name : commands.keySet()) {
			if (name.equalsIgnoreCase(words[0])) {
				plugin.onCommand(sender, new org.bukkit.command.Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
	}

	public synchronized Player player(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(name));
		}
		return players.get(name);
	}

	public synchronized String handle(String line) {
		String[] words = line.split(" ");
		Player player = player(words[0]);
		Inventory inventory = player.open != null ? player.open : player.getInventory();
		Event event = null;
		if (words[1].equals("join")) {
			event = new PlayerJoinEvent(player);
		} else if (words[1].equals("op")) {
			player.op = true;
		} else if (words[1].equals("chat")) {
			player.chat(line.substring(words[0].length() + 6));
		} else if (words[1].equals("interact")) {
			player.heldSlot = Integer.parseInt(words[2]);
			event = new PlayerInteractEvent(player, Action.valueOf(words[3]));
		} else if (words[1].equals("drop")) {
			event = new PlayerDropItemEvent(player);
		} else if (words[1].equals("click")) {
			event = new InventoryClickEvent(player, inventory, inventory.getItem(Integer.parseInt(words[2])));
		} else if (words[1].equals("look")) {
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				if (inventory.getItem(slot) != null) {
					System.out.println(slot + ": " + inventory.getItem(slot));
				}
			}
		}
		String result = words[0] + " " + words[1] + (event != null && callEvent(event) ? ": cancelled" : "");
		System.out.println(result);
		return result;
	}

	public static void main(String[] args) throws Exception {
		final Server server = new Server();
		Timer ticker = new Timer(true);
		ticker.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				server.tick(1);
			}
		}, 50, 50);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line.trim());
		}
		ticker.cancel();
		synchronized (server) {
			server.plugin.onDisable();
		}
	}
}
