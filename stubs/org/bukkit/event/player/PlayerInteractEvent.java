// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent extends PlayerEvent {
	private boolean cancelled;

	public PlayerInteractEvent(Player player) { super(player); }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
