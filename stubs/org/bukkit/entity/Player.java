// Stands in for a Bukkit player: prints and keeps what the player receives.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender {
	public final String name;
	public final List<String> received = new ArrayList<String>();
	public boolean op;
	public int heldSlot;
	public Inventory open;
	private final Inventory inventory = new Inventory(36, "Inventário");

	public Player(String name) {
		this.name = name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(0) : item;
	}

	/**
	 * Text without a leading slash is dropped here, whereas Bukkit's chat sends it as a chat
	 * message.
	 */
	public void chat(String text) {
		if (text.startsWith("/")) {
			Bukkit.getServer().dispatchCommand(this, text.substring(1));
		}
	}

	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void openInventory(Inventory inventory) {
		closeInventory();
		open = inventory;
		inventory.getViewers().add(this);
		sendMessage("(opened " + inventory.getTitle() + ")");
	}

	public void closeInventory() {
		if (open != null) {
			open.getViewers().remove(this);
			sendMessage("(closed)");
		}
		open = null;
	}

	/**
	 * Nothing reaches a client here: the bytes are read back as writeUTF strings and recorded.
	 */
	public void sendPluginMessage(Plugin plugin, String channel, byte[] message) {
		if (!Bukkit.getServer().outgoingChannels.contains(channel)) {
			throw new IllegalArgumentException("Canal não registrado: " + channel);
		}
		StringBuilder text = new StringBuilder("(" + channel + ":");
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0) {
				text.append(' ').append(in.readUTF());
			}
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		sendMessage(text + ")");
	}
}
