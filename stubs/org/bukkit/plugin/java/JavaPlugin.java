// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** The plug-in's base class; the server hands it its description, itself and its data folder. */
public class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private Logger logger;
	private FileConfiguration config;

	public void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		configFile = new File(dataFolder, "config.yml");
		// Plain logger, without the bracketed plug-in name prefix that Bukkit's plug-in logger
		// adds to messages.
		logger = Logger.getLogger(description.getName());
	}
	public Server getServer() { return server; }
	public Logger getLogger() { return logger; }
	public PluginDescriptionFile getDescription() { return description; }
	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}
	/**
	 * Unlike Bukkit, which also sets the jar's bundled config.yml as defaults, this stub reads
	 * only the data-folder file.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			config.load(configFile);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not load " + configFile, e);
		}
	}
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + configFile, e);
		}
	}
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
