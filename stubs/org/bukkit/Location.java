// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit;

public class Location {
	private final World world;
	private final double x, z;
	private double y;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
	}
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public void setY(double y) { this.y = y; }
	@Override
	public Location clone() { return new Location(world, x, y, z, yaw, pitch); }
	/**
	 * This prints "x y z (yaw, pitch)", unlike Bukkit, whose text starts with Location{world=.
	 */
	@Override
	public String toString() { return x + " " + y + " " + z + " (yaw " + yaw + ", pitch " + pitch + ")"; }
}
