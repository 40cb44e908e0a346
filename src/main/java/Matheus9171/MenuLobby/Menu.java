/*
 * Builds the server-selection inventory and keeps it refreshed from the ping results in Main's
 * static maps. Every top-level config key other than Menu is a server entry, and its ID, names,
 * lore and slot decide the item placed for it. openMenu opens the inventory and starts a
 * main-thread task that rebuilds every item each 10 ticks. The task holds the servidorOnline lock
 * that Run's asynchronous writes also use, and it stops once the player no longer views the
 * inventory.
 */
package Matheus9171.MenuLobby;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.minecraft.server.v1_7_R2.Item;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Menu {
public static Plugin pl = Main.getPl();

public static void config() 
{
	pl.getConfig().addDefault("Menu.Slots", 27);
	pl.getConfig().addDefault("Menu.Name", "&b&lNavegação rapida");
	
	// The sample entry under key 1 is skipped once 1.Slot exists in the config.
	if(!pl.getConfig().isSet("1.Slot"))
	{
	pl.getConfig().addDefault("1.Slot", 0);
	pl.getConfig().addDefault("1.ID", "276:0");
	pl.getConfig().addDefault("1.OffLine", "14:1");
	pl.getConfig().addDefault("1.NameOn", "&a&lPvPComMina");
	pl.getConfig().addDefault("1.NameOff", "&c&lPvPComMina");
	pl.getConfig().addDefault("1.Identificador", "pvpcommina");
	pl.getConfig().addDefault("1.PingServer", true);
	
	pl.getConfig().addDefault("1.ServerIP", "localhost");
	pl.getConfig().addDefault("1.Port", "25566");
	
	pl.getConfig().addDefault("1.UseBungeeTp", true);
	pl.getConfig().addDefault("1.BungeeServer", "pvpcommina");
	pl.getConfig().addDefault("1.ShowPlayerOnItemAmount", true);
	
	ArrayList<String> w = new ArrayList<String>();
	w.add("&b&lClique para conectar");
	w.add("");
	// The {Online}, {MaxPlayers}, {Motd} and {Ping} placeholders are filled in by openMenu from
	// the ping maps.
	w.add("&a&lJogadores Online: {Online} &d/ &a{MaxPlayers}");
	w.add("&a&lMotd: {Motd}");
	w.add("&a&lPing: {Ping}");
	w.add("");
	
	
	pl.getConfig().addDefault("1.Lore", w);
	ArrayList<String> d = new ArrayList<String>();
	
	d.add("&b&lServidor desligado");
	d.add("");
	d.add("&4&lServidor está offline");
	d.add("");
	
	pl.getConfig().addDefault("1.LoreOffLine", d);

	}
	

	
}

public static void openMenu(final Player p)
{
	final Inventory inv = Bukkit.getServer().createInventory(p, pl.getConfig().getInt("Menu.Slots"), pl.getConfig().getString("Menu.Name").replaceAll("&", "§"));
	p.openInventory(inv);

	new BukkitRunnable()
	{
	@Override
	public void run()
	{
		// Closing the inventory ends this task; otherwise it would keep rebuilding items for an
		// inventory nobody sees.
		if(!inv.getViewers().contains(p))
		{
		cancel();
		return;
		}
		synchronized(Main.servidorOnline)
		{
		for(String f : pl.getConfig().getKeys(false))
		{
	
			if(!f.equalsIgnoreCase("Menu"))
			{

			// Item specs are type:damage, so 276:0 gives type 276 with damage 0; a spec without a
			// colon throws here.
			String v[] = pl.getConfig().getString(f + ".ID").split(":");
			ItemStack i = new ItemStack(Integer.parseInt(v[0]),1,(short)Integer.parseInt(v[1]));
			
			ItemMeta meta = i.getItemMeta();
			ArrayList<String> d = (ArrayList<String>) pl.getConfig().getStringList (f + ".Lore");
			
	
	

			// A server counts as offline when servidorOnline has no entry for its lowercased
			// Identificador, which is what Run leaves after a failed ping.
			if(Main.servidorOnline.get(pl.getConfig().getString(f + ".Identificador").toLowerCase()) == null)
			{
				
				String a [] = pl.getConfig().getString(f+".OffLine").split(":");
				
				i = new ItemStack(Integer.parseInt(a[0]),1,(short)Integer.parseInt(a[1]));
				meta.setDisplayName(pl.getConfig().getString(f + ".NameOff").replaceAll("&", "§"));
				d.clear();
				for(String g : pl.getConfig().getStringList(f + ".LoreOffLine"))
				{
				d.add(g.replaceAll("&", "§"));
				}
				
			}
			
			if (Main.servidorOnline.get(pl.getConfig().getString(f + ".Identificador").toLowerCase()) != null) 
			{
				meta.setDisplayName(pl.getConfig().getString(f + ".NameOn").replaceAll("&", "§"));
				d.clear();
			for(String g : pl.getConfig().getStringList(f+".Lore"))
			{
				// Lore is rebuilt from the config on each tick, so the values are always current:
				// with 5 online and a max of 20, {Online} / {MaxPlayers} becomes 5 / 20.
				d.add(g.replaceAll("&", "§").replace("{Ping}", Main.serverPing.get(pl.getConfig().getString(f + ".Identificador").toLowerCase()))
						.replace("{Online}", Integer.toString(Main.servidorOnline.get(pl.getConfig().getString(f + ".Identificador").toLowerCase())))
						.replace("{Motd}", Main.serverMotd.get(pl.getConfig().getString(f + ".Identificador").toLowerCase()))
						.replace("{MaxPlayers}", Main.serverMax.get(pl.getConfig().getString(f + ".Identificador").toLowerCase())));
			}
			if(pl.getConfig().getBoolean(f + ".ShowPlayerOnItemAmount"))
			{
			// The stack size mirrors the player count, so 5 players give a stack of 5.
			i.setAmount(Main.servidorOnline.get(pl.getConfig().getString(f + ".Identificador").toLowerCase()));
			}
			}

			meta.setLore(d);
			i.setItemMeta(meta);
			// Entries that share a Slot overwrite each other, and the one read last wins.
			inv.setItem(pl.getConfig().getInt(f+".Slot"), i);
			}
			
		}
		}
	}
	 
	 
 	}.runTaskTimer(pl, 0L, 10L);
	
}

// Overrides the private maxStackSize of an NMS item through reflection.
public static void modifyMaxStack(Item item, int amount) {
	try {
	Field f = Item.class.getDeclaredField("maxStackSize");
	f.setAccessible(true);
	f.setInt(item, amount);
	} catch (Exception e) {
	// Any reflection failure is printed and swallowed, which leaves the item's limit as it was.
	e.printStackTrace();
	}
	}
}
