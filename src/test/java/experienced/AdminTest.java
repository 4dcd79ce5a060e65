/*
 * Tests the plug-in by driving the Server class as players would: each test starts a server on its
 * own temporary folder, which loads plugin.yml, enables the plug-in and writes
 * plugins/Admin/config.yml. Helpers join players with given permissions, read a player's latest
 * message, build ground-level locations and locate the config file. Players' commands go through
 * server.chat, which fires the preprocess event before dispatch, so handlers such as freeze can
 * block them. The console's commands go through dispatch alone. Assertions read the messages each
 * player or the console recorded, their positions and velocities, the world's entities and the
 * config file on disk.
 */
package experienced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test runs the plug-in on the stand-in server, as a server loads it, and plays players' commands. */
class AdminTest {
	/**
	 * JUnit gives each test a new empty folder, so no config, warning count or ban carries over
	 * between tests.
	 */
	@TempDir
	Path dir;
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Building a Server also points Bukkit.getServer at it; building another on the same
		// folder is how a restart is played.
		server = new Server(dir.toFile());
	}

	/**
	 * The player is returned even when a login handler refuses it; only server.getPlayer tells
	 * whether it got in.
	 */
	Player join(String name, String... permissions) {
		return server.join(name, permissions);
	}

	static String last(Player p) {
		// Throws IndexOutOfBoundsException on an empty list, so call it only after a reply is
		// expected.
		return p.getMessages().get(p.getMessages().size() - 1);
	}

	/**
	 * y is always 0, the ground of the flat world, whose blocks below y 0 are solid.
	 */
	Location at(double x, double z, float yaw, float pitch) {
		return new Location(server.getWorld(), x, 0, z, yaw, pitch);
	}

	Path config() {
		return dir.resolve("plugins/Admin/config.yml");
	}

	@Test
	void enableWritesTheConfigWithItsHeader() throws Exception {
		// The regex needs a first line "# <word> Config" and no other # after it, so the header
		// must stay one line.
		assertTrue(Files.readString(config()).matches("# \\w+ Config\n[^#]*"));
	}

	@Test
	void warnKicksAtThreeAndBansAtFour() throws Exception {
		Player ann = join("Ann", "admin.warn"), bob = join("Bob"), cid = join("Cid");
		server.chat(ann, "/warn Bob spam in chat");
		// The reason is expected with a space after each word, hence the trailing space.
		assertEquals(ChatColor.RED + "You have been warned: " + ChatColor.RED + "spam in chat ", last(bob));
		assertEquals(ChatColor.GREEN + "You warned: Bob", last(ann));
		server.chat(ann, "/warn Bob spam");
		// Two warnings, two messages: Bob is still online.
		assertEquals(2, bob.getMessages().size());
		server.chat(ann, "/warn Bob spam");
		// The third warning kicks Bob, so he is no longer online.
		assertNull(server.getPlayer("Bob"));
		join("Bob");
		// The fourth warning bans; the joins that follow check that the login is refused.
		server.chat(ann, "/warn Bob spam");
		assertNull(server.getPlayer("Bob"));
		assertEquals(ChatColor.RED + "Player is now banned.", last(ann));
		join("Bob");
		assertNull(server.getPlayer("Bob"));
		server.stop();
		// After the restart the count must come back from config.yml. getUniqueId derives the UUID
		// from the name alone, so the rejoining Bob matches the stored key.
		server = new Server(dir.toFile());
		join("Bob");
		assertNull(server.getPlayer("Bob"));
		assertTrue(Files.readString(config()).contains(bob.getUniqueId() + ": 4"));

		// Cid lacks admin.warn.
		server.chat(cid, "/warn Cid spam");
		assertEquals(ChatColor.RED + "You can't do that.", last(cid));
		// The restarted server has no players, so Ann must join again.
		ann = join("Ann", "admin.warn");
		server.chat(ann, "/warn Cid");
		assertEquals(ChatColor.GOLD + "Please use /warn <target> <reason>", last(ann));
		server.chat(ann, "/warn Bob spam");
		// Bob is banned and offline, so the target lookup fails.
		assertEquals(ChatColor.RED + "Player not found.", last(ann));
	}

	@Test
	void rocketLaunchesWithAFirework() {
		Player ann = join("Ann", "admin.rocket"), bob = join("Bob");
		// /rocket is expected to keep x and z and set y to 2.0, giving "0.3 2.0 0.1".
		ann.setVelocity(new Vector(0.3, -1, 0.1));
		server.chat(ann, "/rocket");
		// Moving Bob to x 4 tells his firework apart from Ann's at x 0.5.
		bob.move(at(4, 4, 0, 0));
		server.chat(ann, "/rocket Bob");
		assertEquals("0.3 2.0 0.1", ann.getVelocity().toString());
		assertEquals(2, bob.getVelocity().getY());
		assertEquals(ChatColor.YELLOW + "You have rocketed: Bob", last(ann));
		// The world holds the fireworks in spawn order: Ann's first, then Bob's.
		List<Object> fireworks = server.getWorld().getEntities();
		assertEquals(2, fireworks.size());
		assertEquals(4, ((Firework) fireworks.get(1)).getLocation().getX());
		for (Object f : fireworks) {
			assertEquals(2, ((Firework) f).getFireworkMeta().getPower());
			assertEquals(1, ((Firework) f).getFireworkMeta().getEffects().size());
		}
		server.chat(ann, "/rocket Zed");
		assertEquals(ChatColor.RED + "Player not online", last(ann));
	}

	@Test
	void teleMovesOntoTheBlockLookedAt() {
		Player ann = join("Ann", "admin.tele"), bob = join("Bob");
		// Pitch 90 looks straight down from the eyes at y 1.62. The first point below y 0 lies in
		// block floor(2.5)=2, -1, floor(3.5)=3. The player is expected one block above it, at 2 0
		// 3, with yaw and pitch reset.
		ann.move(at(2.5, 3.5, 0, 90));
		server.chat(ann, "/tele");
		assertEquals("2.0 0.0 3.0 (yaw 0.0, pitch 0.0)", ann.getLocation().toString());
		// Yaw 90 faces -X and pitch 45 tilts down, so each step changes x and y by about -0.707
		// each. At d 2.30, y is 1.62-1.626, just below 0, and x is 0.5-1.626=-1.126. That gives
		// block -2, -1, 0, so Bob lands at -2 0 0.
		ann.move(at(0.5, 0.5, 90, 45));
		server.chat(ann, "/tele Bob");
		assertEquals("-2.0 0.0 0.0 (yaw 0.0, pitch 0.0)", bob.getLocation().toString());
		assertEquals(ChatColor.GREEN + "You were teleported!", last(bob));
		server.chat(ann, "/tele Zed");
		assertEquals(ChatColor.RED + "That player is not online.", last(ann));
	}

	@Test
	void bcBroadcastsAllWords() {
		Player ann = join("Ann", "admin.bcast"), bob = join("Bob");
		server.chat(ann, "/bc hello to all");
		assertEquals(ChatColor.GREEN + "[Broadcast] hello to all ", last(ann));
		assertEquals(last(ann), last(bob));
		server.chat(ann, "/bc");
		assertEquals(ChatColor.RED + "Not enough arguments.", last(ann));
		// dispatch skips the preprocess event, as the console's lines do.
		server.dispatch(server.getConsoleSender(), "/bc from the console");
		// The console gets only the refusal.
		assertEquals(List.of(ChatColor.RED + "Only players can use these commands."), server.getConsoleSender().getMessages());
	}

	@Test
	void acClearsTheChat() {
		Player ann = join("Ann", "admin.clear"), bob = join("Bob");
		server.chat(ann, "/ac");
		// Bob's list is expected to hold 102 lines, with a blank at index 100 and the notice at
		// 101. Changing how many blank lines /ac sends breaks this count.
		assertEquals(102, bob.getMessages().size());
		assertEquals("", bob.getMessages().get(100));
		assertEquals(ChatColor.RED + "Chat cleared by: Ann", last(bob));
		server.chat(bob, "/ac");
		assertEquals(ChatColor.RED + "You don't have permission to do that.", last(bob));
	}

	@Test
	void ainfoShowsPluginYml() {
		// Ann holds no permission, so /ainfo needs none.
		Player ann = join("Ann");
		server.chat(ann, "/ainfo");
		// The expected name, version and author text must match plugin.yml.
		assertEquals(List.of(ChatColor.GREEN + "Admin", ChatColor.GREEN + "Version: " + ChatColor.GOLD + "1.0",
				ChatColor.GREEN + "Developed by: " + ChatColor.GOLD + "experienced and contributors"), ann.getMessages());
	}

	@Test
	void areloadTakesAHandEdit() throws Exception {
		Player ann = join("Ann", "admin.reload"), cid = join("Cid"), bob = join("Bob");
		// Bob leaves so that his next join runs the login check again.
		server.quit(bob);
		// The edited count of 4 is not seen by the plug-in until a reload.
		Files.writeString(config(), bob.getUniqueId() + ": 4\n");
		// Cid lacks admin.reload and gets no reply, and the edit stays unread, so Bob can still
		// join.
		server.chat(cid, "/areload");
		assertTrue(cid.getMessages().isEmpty());
		join("Bob");
		assertNotNull(server.getPlayer("Bob"));
		// quit removes by name, so the old Player object also removes the rejoined Bob.
		server.quit(bob);
		server.chat(ann, "/areload");
		assertEquals(ChatColor.GREEN + "Reloaded Configuration.", last(ann));
		// After the reload, the count of 4 bans Bob at login.
		join("Bob");
		assertNull(server.getPlayer("Bob"));
	}

	@Test
	void freezeHoldsAPlayerUntilUnfreeze() {
		Player ann = join("Ann", "admin.freeze", "admin.unfreeze"), bob = join("Bob"), eve = join("Eve", "admin.freeze.exempt");
		server.chat(ann, "/freeze Bob");
		assertEquals(ChatColor.RED + "You were frozen!", last(bob));
		bob.move(at(3, 3, 0, 0));
		// Bob stays at x 0.5: a move handler teleports him, and Player.move then skips its own
		// teleport.
		assertEquals(0.5, bob.getLocation().getX());
		assertTrue(server.interact(bob).isCancelled());
		server.chat(bob, "/ainfo");
		assertEquals(ChatColor.RED + "You can't do that when you're frozen.", last(bob));
		server.chat(ann, "/freeze Bob");
		assertEquals("Bob" + ChatColor.RED + " is frozen already!", last(ann));
		server.chat(ann, "/freeze Eve");
		assertEquals(ChatColor.RED + "You can't freeze that player!", last(ann));
		server.chat(ann, "/freeze");
		assertEquals(ChatColor.GOLD + "Please enter a name", last(ann));
		// The frozen state outlives quit and rejoin, and Ann is told when Bob comes back.
		server.quit(bob);
		bob = join("Bob");
		assertEquals(ChatColor.YELLOW + "Bob" + ChatColor.GREEN + " joined and is still frozen!", last(ann));

		server.chat(ann, "/unfreeze Bob");
		assertEquals(ChatColor.RED + "You are not frozen anymore!", last(bob));
		bob.move(at(3, 3, 0, 0));
		assertEquals(3, bob.getLocation().getX());
		assertFalse(server.interact(bob).isCancelled());
		server.chat(ann, "/unfreeze Bob");
		assertEquals(ChatColor.GOLD + "That player isn't frozen!", last(ann));
		server.chat(ann, "/unfreeze");
		// The same text as /bc's message, but in GOLD here.
		assertEquals(ChatColor.GOLD + "Not enough arguments.", last(ann));
	}

	@Test
	void getidShowsNameUuidAndAddress() {
		Player ann = join("Ann", "admin.getid"), bob = join("Bob");
		server.chat(ann, "/getid");
		assertEquals(ChatColor.GREEN + "UUID: " + ChatColor.DARK_AQUA + ann.getUniqueId(), ann.getMessages().get(1));
		// Players join on the loopback address, and only the host part is shown.
		assertEquals(ChatColor.GREEN + "IP address: " + ChatColor.DARK_AQUA + "127.0.0.1", ann.getMessages().get(2));
		server.chat(ann, "/getid Bob");
		assertEquals(ChatColor.GREEN + "Name: " + ChatColor.DARK_AQUA + "Bob", ann.getMessages().get(5));
		assertEquals(ChatColor.GREEN + "UUID: " + ChatColor.DARK_AQUA + bob.getUniqueId(), ann.getMessages().get(6));
		// Ann is expected to hold 9 lines after both calls, so adding or removing a line in either
		// form shifts these indexes.
		assertEquals(9, ann.getMessages().size());
	}

	@Test
	void slapPushesAndHurts() {
		Player ann = join("Ann", "admin.slap"), bob = join("Bob"), cid = join("Cid", "admin.slap.other");
		server.chat(ann, "/slap");
		assertEquals("0.7 0.4 0.0", ann.getVelocity().toString());
		// Health starts at 20, so a slap costs 1 point.
		assertEquals(19, ann.getHealth());
		server.chat(ann, "/slap Bob");
		// Slapping another player needs admin.slap.other.
		assertEquals(ChatColor.RED + "You don't have permissions for that.", last(ann));
		server.chat(cid, "/slap Bob");
		assertEquals(19, bob.getHealth());
		server.chat(cid, "/slap Bob Ann");
		// A second name is refused.
		assertEquals(ChatColor.RED + "Too much arguments.", last(cid));
	}

	@Test
	void drunkGivesNausea() {
		Player ann = join("Ann", "admin.drunk"), bob = join("Bob");
		server.chat(ann, "/drunk");
		assertEquals("CONFUSION for 600 ticks, amplifier 3", ann.getActivePotionEffects().iterator().next().toString());
		server.chat(ann, "/drunk Bob 5");
		PotionEffect effect = bob.getActivePotionEffects().iterator().next();
		// A time of 5 is expected to give 2000 ticks.
		assertEquals(2000, effect.getDuration());
		server.chat(ann, "/drunk Bob");
		// addPotionEffect keys effects by type, so this default effect replaces the 2000-tick one
		// and iterator().next() sees it.
		assertEquals("CONFUSION for 600 ticks, amplifier 3", bob.getActivePotionEffects().iterator().next().toString());
		server.chat(ann, "/drunk Bob 101");
		// 101 is refused, so 100 is the highest time allowed.
		assertEquals(ChatColor.RED + "You can't enter an amount higher than 100!", last(ann));
		server.chat(ann, "/drunk Bob x");
		assertEquals(ChatColor.RED + "Please enter a number as the time.", last(ann));
		server.chat(ann, "/drunk Zed");
		assertEquals(ChatColor.RED + "Player is not online.", last(ann));
	}
}
