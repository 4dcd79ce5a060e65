// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit;

public class Color {
	public static final Color RED = new Color(0xFF0000), BLUE = new Color(0x0000FF);
	private final int rgb;

	private Color(int rgb) { this.rgb = rgb; }
	@Override
	public String toString() { return String.format("#%06X", rgb); }
}
