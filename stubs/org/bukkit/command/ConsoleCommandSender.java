// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;

/** The server's console as a command sender: it holds every permission, and its messages are shown. */
public class ConsoleCommandSender implements CommandSender {
	private final Server server;
	private final List<String> messages = new ArrayList<String>();

	public ConsoleCommandSender(Server server) { this.server = server; }
	public String getName() { return "CONSOLE"; }
	public boolean hasPermission(String permission) { return true; }
	public List<String> getMessages() { return messages; }
	public void sendMessage(String message) {
		messages.add(message);
		server.show("Console sees: " + message);
	}
}
