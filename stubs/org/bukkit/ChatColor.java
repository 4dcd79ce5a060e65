// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit;

public enum ChatColor {
	RED('c'), GOLD('6'), GREEN('a'), YELLOW('e'), DARK_RED('4'), DARK_AQUA('3');

	private final char code;

	ChatColor(char code) { this.code = code; }
	@Override
	public String toString() { return "\u00a7" + code; }
}
