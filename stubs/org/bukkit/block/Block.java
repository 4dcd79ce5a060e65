// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {
	private final Location corner;

	public Block(World world, double x, double y, double z) { corner = new Location(world, Math.floor(x), Math.floor(y), Math.floor(z), 0, 0); }
	public Location getLocation() { return corner.clone(); }
}
