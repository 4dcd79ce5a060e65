// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework {
	private final Location location;
	private FireworkMeta meta = new FireworkMeta();

	public Firework(Location location) { this.location = location; }
	public Location getLocation() { return location; }
	/**
	 * This gives the live meta, while Bukkit returns a copy.
	 */
	public FireworkMeta getFireworkMeta() { return meta; }
	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
		Bukkit.getServer().show("Firework: power " + meta.getPower() + ", effects " + meta.getEffects());
	}
}
