// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/** A player on the stand-in server; what happens to it is shown on the server's console. */
public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions;
	private final InetSocketAddress address;
	private final List<String> messages = new ArrayList<String>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private double health = 20;

	public Player(Server server, String name, Location location, InetSocketAddress address, String... permissions) {
		this.server = server;
		this.name = name;
		this.location = location;
		this.address = address;
		this.permissions = new HashSet<String>(List.of(permissions));
	}
	public String getName() { return name; }
	public String getDisplayName() { return name; }
	/** As an offline-mode server derives it: the same name always gets the same UUID. */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public InetSocketAddress getAddress() { return address; }
	public List<String> getMessages() { return messages; }
	public void sendMessage(String message) {
		messages.add(message);
		server.show(name + " sees: " + message);
	}
	public void kickPlayer(String message) {
		server.show(name + " is kicked: " + message);
		server.quit(this);
	}
	public World getWorld() { return location.getWorld(); }
	public Location getLocation() { return location.clone(); }
	public void teleport(Location to) {
		location = to.clone();
		server.show(name + " is at " + location);
	}
	/** Walks to the place unless a handler of the move teleported the player meanwhile. */
	public void move(Location to) {
		Location before = location;
		server.getPluginManager().callEvent(new PlayerMoveEvent(this));
		if (location == before) teleport(to);
	}
	public Vector getVelocity() { return velocity.clone(); }
	public void setVelocity(Vector v) {
		velocity = v.clone();
		server.show(name + " has velocity " + velocity);
	}
	public double getHealth() { return health; }
	public void damage(double amount) {
		health -= amount;
		server.show(name + " has health " + health);
	}
	public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }
	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		server.show(name + " has effect " + effect);
	}
	/** The first solid block along the line of sight from the eyes (yaw 0 faces +Z, yaw 90 -X, pitch 90 down), else the one at maxDistance. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		Block block = null;
		for (double d = 0; d <= maxDistance; d += 0.05) {
			block = new Block(getWorld(), location.getX() + dx * d, location.getY() + 1.62 + dy * d, location.getZ() + dz * d);
			if (getWorld().isSolid(block)) break;
		}
		return block;
	}
}
