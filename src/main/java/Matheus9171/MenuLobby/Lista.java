/*
 * Gives joining players a configurable navigation item, cancels item drops when configured, and
 * turns a right-click with an item of that type into the /BungeeMenu command. Settings are read
 * from the plugin config on every event, so a config reload takes effect at once.
 */
package Matheus9171.MenuLobby;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class Lista implements Listener{
public static Plugin pl = Main.pl;

public static void config(){
	pl.getConfig().addDefault("Menu.GiveItemsOnJoin", true);
	pl.getConfig().addDefault("Menu.ItemOnJoin.ID", 403);
	pl.getConfig().addDefault("Menu.ItemOnJoin.Name", "&aNavegação Rapida &7(Botão direito)");
	pl.getConfig().addDefault("Menu.BlockDrops", true);
}

@SuppressWarnings("deprecation")
@EventHandler
public void onLogin(PlayerJoinEvent e){
// Slot 3, in the hotbar, is overwritten on each join. The name's & codes become § colour codes,
// and the item gets no lore.
if(pl.getConfig().getBoolean("Menu.GiveItemsOnJoin")){Player p = e.getPlayer();p.getInventory().setItem(3, applyLore(new ItemStack(pl.getConfig().getInt("Menu.ItemOnJoin.ID")), pl.getConfig().getString("Menu.ItemOnJoin.Name").replaceAll("&", "§"), null));}}

@EventHandler
public void onDrop(PlayerDropItemEvent e){if(pl.getConfig().getBoolean("Menu.BlockDrops")){e.setCancelled(true);}}

@EventHandler
public void onInteract(PlayerInteractEvent e)
{
Player p= e.getPlayer();

	// && binds tighter than ||, so this reads as: the held item's type equals the configured ID
	// and the action is a right-click on a block or in the air.
	if ((p.getItemInHand().getTypeId() == pl.getConfig().getInt("Menu.ItemOnJoin.ID")) && e.getAction() == Action.RIGHT_CLICK_BLOCK || p.getItemInHand().getTypeId() == pl.getConfig().getInt("Menu.ItemOnJoin.ID") && e.getAction() == Action.RIGHT_CLICK_AIR)
	{
	e.setCancelled(true);
	// A chatted line that starts with a slash runs as a command, which reaches Main.onCommand and
	// opens the menu.
	p.chat("/BungeeMenu");
	}
	

}
public ItemStack applyLore(ItemStack item, String itemname, List<String> lore){
   ItemMeta meta = item.getItemMeta();
   meta.setDisplayName(itemname);
   meta.setLore(lore);
   item.setItemMeta(meta);
   return item;
}
}
