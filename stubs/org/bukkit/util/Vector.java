// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vector setX(double x) { this.x = x; return this; }
	public Vector setY(double y) { this.y = y; return this; }
	@Override
	public Vector clone() { return new Vector(x, y, z); }
	/**
	 * Bukkit joins the components with commas, not spaces.
	 */
	@Override
	public String toString() { return x + " " + y + " " + z; }
}
