// Stands in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Bukkit's Inventory is an interface; here an array backs slots.
 */
public class Inventory {
	private final ItemStack[] items;
	private final String title;
	private final List<Player> viewers = new ArrayList<Player>();

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}

	public List<Player> getViewers() {
		return viewers;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
