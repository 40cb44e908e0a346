/*
 * Handles clicks in the server menu, which it recognises because the inventory title matches the
 * coloured Menu.Name. A click on a non-empty slot is cancelled so the item stays put. The item's
 * display name is then matched against each entry's NameOn to choose the BungeeCord server the
 * player is sent to.
 */
package Matheus9171.MenuLobby;

import net.minecraft.util.com.google.common.io.ByteArrayDataOutput;
import net.minecraft.util.com.google.common.io.ByteStreams;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.Plugin;

public class MenuListener implements Listener {
 
	public static Plugin pl = Main.pl;
	public static void config()
	{
	
		pl.getConfig().addDefault("Menu.DebugMode",true);
		pl.getConfig().addDefault("Menu.MessageJoined", "&7Jogo&9> &bVocê entrou no servidor: &c{Server}");
		pl.getConfig().addDefault("Menu.Timeout", 1000);
		
	}

	@EventHandler
	public void onPlayerClickInventory(InventoryClickEvent e)
	{	
		Player p = (Player) e.getWhoClicked();

		
	
		if(e.getInventory().getTitle().equalsIgnoreCase(pl.getConfig().getString("Menu.Name").replaceAll("&", "§")) && e.getCurrentItem() != null && e.getCurrentItem().getTypeId() !=0)
		{
		
		String name = e.getCurrentItem().getItemMeta().getDisplayName();
		e.setCancelled(true);
		
		for(String f : pl.getConfig().getKeys(false))
		{
			// Offline items carry NameOff, so they match only if it equals NameOn ignoring case.
			// Every key that does not match, Menu included, also closes the inventory.
			if(!f.equalsIgnoreCase("Menu") && pl.getConfig().getString(f + ".NameOn").replaceAll("&", "§").equalsIgnoreCase(name))
			{
			
			if(pl.getConfig().getBoolean(f + ".UseBungeeTp"))
				{
				ByteArrayDataOutput out = ByteStreams.newDataOutput();
				// This is BungeeCord's Connect message: the subchannel name followed by the target
				// server name.
				out.writeUTF("Connect");
				out.writeUTF(pl.getConfig().getString(f+".BungeeServer"));
				p.sendPluginMessage(pl, "BungeeCord", out.toByteArray());
				p.sendMessage(pl.getConfig().getString("Menu.MessageJoined").replaceAll("&", "§").replace("{Server}", pl.getConfig().getString(f + ".BungeeServer")));
				}
			p.closeInventory();
			}else p.closeInventory();
		}
		}
	}

}
