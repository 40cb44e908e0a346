// Stands in for Bukkit's Event, with the player and the cancelled flag.
package org.bukkit.event;

import org.bukkit.entity.Player;

/**
 * Every event here can be cancelled, PlayerJoinEvent too, which in Bukkit is not Cancellable.
 */
public class Event {
	private final Player player;
	private boolean cancelled;

	public Event(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
