// Stands in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final int type;
	private final short data;
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(int type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(int type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public int getTypeId() {
		return type;
	}

	/**
	 * This gives the stored meta itself, so edits show without setItemMeta, whereas Bukkit's gives
	 * a copy.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String toString() {
		return type + ":" + data + ", " + amount + ", " + meta.getDisplayName() + ", " + meta.getLore();
	}
}
