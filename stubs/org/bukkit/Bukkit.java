// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit;

public class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	static void setServer(Server s) { server = s; }
	public static void broadcastMessage(String message) { server.broadcastMessage(message); }
}
