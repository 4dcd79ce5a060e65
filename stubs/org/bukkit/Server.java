// Stand-in for a Minecraft server, which no registry serves here: it loads the plug-in as a server does and plays players' lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final ConsoleCommandSender consoleSender = new ConsoleCommandSender(this);
	private final PluginDescriptionFile description;
	private final JavaPlugin plugin;
	private int nextPort = 50000;
	/** Where show() prints; nothing is printed while it is null. */
	private PrintStream console;

	/** Loads the plug-in named by plugin.yml, with its data in folder/plugins/<name>/, and enables it. */
	public Server(File folder) throws ReflectiveOperationException {
		Bukkit.setServer(this);
		description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}
	public void stop() { plugin.onDisable(); }
	public PluginManager getPluginManager() { return pluginManager; }
	public World getWorld() { return world; }
	public ConsoleCommandSender getConsoleSender() { return consoleSender; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }
	public Player getPlayer(String name) { return players.get(name.toLowerCase()); }
	public void broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) p.sendMessage(message);
	}
	public void show(String line) {
		if (console != null) console.println(line);
	}

	/** A new player on the ground at 0.5 0 0.5; let in only when no login handler refuses it. */
	public Player join(String name, String... permissions) {
		Player p = new Player(this, name, new Location(world, 0.5, 0, 0.5, 0, 0), new InetSocketAddress(InetAddress.getLoopbackAddress(), nextPort++), permissions);
		PlayerLoginEvent login = new PlayerLoginEvent(p);
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) show(name + " may not join: " + login.getKickMessage());
		else {
			players.put(name.toLowerCase(), p);
			show(name + " joined");
		}
		return p;
	}
	public void quit(Player p) {
		players.remove(p.getName().toLowerCase());
		show(p.getName() + " left");
	}
	public PlayerInteractEvent interact(Player p) {
		PlayerInteractEvent e = new PlayerInteractEvent(p);
		pluginManager.callEvent(e);
		return e;
	}
	/** A line typed by a player that starts with "/": a command of plugin.yml goes to the plug-in unless a handler cancels it. */
	public void chat(Player p, String line) {
		PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, line);
		pluginManager.callEvent(e);
		if (!e.isCancelled()) dispatch(p, line);
	}
	/** A command line that starts with "/", from a player or the console: a command of plugin.yml goes to the plug-in. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.substring(1).trim().split("\\s+");
		String name = words[0].toLowerCase();
		if (!description.getCommands().containsKey(name)) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException ex) {
			plugin.getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + line + "'", ex);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	/** The start: plays the lines of standard input, then stops. See README.md. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.console = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w.length < 2) continue;
			Player p = server.getPlayer(w[0]);
			if (w[0].equals("console") && w[1].startsWith("/")) server.dispatch(server.consoleSender, line.substring(line.indexOf('/')));
			else if (w[0].equals("join")) server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
			else if (p == null) server.show(w[0] + " is not online");
			else if (w[1].startsWith("/")) server.chat(p, line.substring(line.indexOf('/')));
			else if (w[1].equals("interact")) server.interact(p);
			else if (w[1].equals("quit")) server.quit(p);
			else if (w[1].equals("move")) {
				Location at = p.getLocation();
				p.move(new Location(server.world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), w.length > 6 ? Float.parseFloat(w[5]) : at.getYaw(), w.length > 6 ? Float.parseFloat(w[6]) : at.getPitch()));
			} else server.show("Lines: join <name> [permission...], console /<command> [args...], <name> /<command> [args...], <name> move <x> <y> <z> [<yaw> <pitch>], <name> interact, <name> quit");
		}
		server.stop();
	}
}
