// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): its console, through which a person plays the host's part.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Starts the server in the working directory and reads one action a line from standard input;
 * after each action it prints what the plugin did. The README lists the actions.
 */
public class Console {

	private final CraftServer server;
	private final CraftWorld world;

	public Console(CraftServer server) {
		this.server = server;
		this.world = (CraftWorld) server.getWorld("world");
	}

	public static void main(String[] args) throws IOException {
		Console console = new Console(new CraftServer());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; console.server.isRunning() && (line = in.readLine()) != null;) {
			console.run(line);
		}
		console.server.stop();
	}

	/**
	 * Performs one action and returns what was printed meanwhile.
	 */
	public String run(String line) {
		int start = server.getOutput().length();
		server.print("> " + line);
		try {
			perform(line.trim().split(" +"), line.trim());
		} catch (RuntimeException e) {
			server.print("Error: " + e);
		}
		if (server.isStopping()) {
			server.stop();
		}
		return server.getOutput().substring(start);
	}

	private void perform(String[] a, String line) {
		if (a[0].endsWith(":")) {
			type(player(a[0].substring(0, a[0].length() - 1)), line.substring(a[0].length()).trim());
			return;
		}
		switch (a[0]) {
		case "join":
			server.join(a[1]);
			break;
		case "quit":
			server.quit(player(a[1]));
			break;
		case "op":
			server.op(a[1]);
			break;
		case "hold":
			player(a[1]).setHeldSlot(Integer.parseInt(a[2]));
			break;
		case "use":
			CraftWorld.CraftBlock clicked = a.length > 4 ? block(a, 2) : null;
			report(new PlayerInteractEvent(player(a[1]), clicked == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, clicked), "use");
			break;
		case "click":
			click(player(a[1]), Integer.parseInt(a[2]));
			break;
		case "break":
			CraftWorld.CraftBlock broken = block(a, 2);
			if (!report(new BlockBreakEvent(broken), "break").isCancelled()) {
				broken.breakNaturally();
			}
			break;
		case "place":
			place(block(a, 2), Material.valueOf(a[5]).getId());
			break;
		case "setblock":
			block(a, 1).setTypeId(Material.valueOf(a[4]).getId());
			break;
		case "move":
			CraftPlayer mover = player(a[1]);
			Location from = mover.getLocation();
			mover.setLocation(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
					from.getYaw(), from.getPitch()));
			if (server.callEvent(new PlayerMoveEvent(mover)).isCancelled()) {
				mover.setLocation(from);
			}
			break;
		case "damage":
			report(new EntityDamageEvent(), "damage of " + player(a[1]).getName());
			break;
		case "drop":
			report(new PlayerDropItemEvent(player(a[1])), "drop");
			break;
		case "hunger":
			report(new FoodLevelChangeEvent(), "hunger of " + player(a[1]).getName());
			break;
		case "kill":
			kill(player(a[1]), a.length > 2 ? player(a[2]) : null);
			break;
		case "throw":
			server.callEvent(new ProjectileHitEvent(new ThrownSnowball(player(a[1]))));
			break;
		case "ping":
			server.print("MOTD: " + server.callEvent(new ServerListPingEvent("A Minecraft Server")).getMotd());
			break;
		case "wait":
			for (int i = 0; i < Double.parseDouble(a[1]) * 20 && server.isRunning(); i++) {
				server.tick();
			}
			break;
		case "show":
			server.print(player(a[1]).show());
			break;
		case "stop":
			server.stop();
			break;
		default:
			server.print("Unknown action " + a[0]);
		}
	}

	private CraftPlayer player(String name) {
		CraftPlayer p = server.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	private CraftWorld.CraftBlock block(String[] a, int from) {
		return world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private <T extends Event> T report(T event, String what) {
		server.callEvent(event);
		server.print(what + (event.isCancelled() ? " cancelled" : " allowed"));
		return event;
	}

	/**
	 * A line starting with / runs a command; a command whose executor returns false sends its usage.
	 * Anything else is chat.
	 */
	private void type(CraftPlayer p, String text) {
		if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" +");
			PluginCommand command = server.getCommand(words[0]);
			if (command == null) {
				p.sendMessage("Unknown command.");
			} else if (!command.getExecutor().onCommand(p, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				p.sendMessage(command.getUsage().replace("<command>", words[0]));
			}
			return;
		}
		AsyncPlayerChatEvent e = server.callEvent(new AsyncPlayerChatEvent(p, text));
		server.print(e.isCancelled() ? "chat cancelled" : String.format(e.getFormat(), p.getDisplayName(), text));
	}

	/**
	 * A click that goes through takes the item of a chest or menu into the player's inventory.
	 */
	private void click(CraftPlayer p, int slot) {
		InventoryView view = p.getOpenInventory() != null ? p.getOpenInventory() : new InventoryView(p.getInventory(), p);
		ItemStack item = view.getTopInventory().getItem(slot);
		if (!report(new InventoryClickEvent(view, slot), "click").isCancelled() && item != null
				&& view.getTopInventory() != p.getInventory()) {
			view.getTopInventory().setItem(slot, null);
			p.getInventory().addItem(item);
		}
	}

	/**
	 * The block stands in the world while the event runs; a cancelled placement takes it away.
	 */
	private void place(CraftWorld.CraftBlock block, int type) {
		int before = block.getTypeId();
		block.set(type, false);
		boolean cancelled = report(new BlockPlaceEvent(block), "place").isCancelled();
		block.set(before, false);
		if (!cancelled) {
			block.setTypeId(type);
		}
	}

	/**
	 * The player is dead while the death event runs, then clicks Respawn at once: back at the world's
	 * spawn, or where the respawn event says, healed and fed.
	 */
	private void kill(CraftPlayer p, CraftPlayer killer) {
		p.setKiller(killer);
		p.setHealth(0);
		PlayerDeathEvent e = server.callEvent(new PlayerDeathEvent(p, p.getName() + " died"));
		if (e.getDeathMessage() != null) {
			server.broadcastMessage(e.getDeathMessage());
		}
		p.setKiller(null);
		Location at = server.callEvent(new PlayerRespawnEvent(p, world.getSpawnLocation())).getRespawnLocation();
		p.setHealth(20);
		p.setFoodLevel(20);
		p.setLocation(at);
		server.print(p.getName() + " respawned at " + at);
	}

	/**
	 * A snowball that lands where its thrower stands.
	 */
	private static class ThrownSnowball implements Snowball {

		private final CraftPlayer shooter;

		ThrownSnowball(CraftPlayer shooter) {
			this.shooter = shooter;
		}

		@Override
		public ProjectileSource getShooter() {
			return shooter;
		}

		@Override
		public Location getLocation() {
			return shooter.getLocation();
		}
	}
}
