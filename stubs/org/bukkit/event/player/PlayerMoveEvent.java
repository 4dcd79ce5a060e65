// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) { super(player); }
}
