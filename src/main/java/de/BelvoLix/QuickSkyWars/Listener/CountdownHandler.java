/*
 * Runs the two countdowns that frame a round. Both are repeating server tasks that fire once per
 * second and keep their counters in static fields. Countdown() shows the seconds left as each
 * online player's level and resets or shortens the count by player number. On its last step it
 * moves everyone into Main.alive, switches to INGAME, hands out kits by the lists in Main and
 * teleports each team list to its spawn from Location.yml. endCount() switches to ENDLOBBY, counts
 * down 15 seconds and shuts the server down.
 */
package de.BelvoLix.QuickSkyWars.Listener;

import de.BelvoLix.QuickSkyWars.Enum.Gamestate;
import de.BelvoLix.QuickSkyWars.Main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class CountdownHandler {

	public static Main main;
	public static Plugin plugin;

	/**
	 * Takes a Main but stores nothing, so main and plugin keep whatever they held before.
	 */
	public CountdownHandler(Main main) {

	}

	/**
	 * Writes the shared static field, so the last handler constructed sets it for every reader of
	 * CountdownHandler.plugin; Countdown() and endCount() schedule with JoinListener.plugin
	 * instead.
	 */
	public CountdownHandler(Plugin plugin) {
		this.plugin = plugin;
	}

	/**
	 * Seconds left before the round starts, shared by every run of the countdown task and lowered
	 * by one per run; here it is reset to 30 only when fewer than two players are online.
	 */
	public static int countdown = 30;
	/**
	 * Seconds left before shutdown, lowered by every endCount task; this class never sets it back
	 * to 15.
	 */
	static int endcount = 15;
	static int nopvp = 15;
	public static int sp = 0;

	/**
	 * The one countdown task; each Countdown() call replaces it, and only it is cancelled.
	 */
	public static int countdownTask = -1;

	/**
	 * Loaded once per handler instance; the static Countdown() cannot reach these fields, so its
	 * Runnable loads its own copy.
	 */
	File file = new File("plugins/QuickSkyWars/", "Location.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	/**
	 * Cancelling the stored task first keeps a single countdown running; two tasks would both
	 * lower the shared countdown and drop it two seconds per second.
	 */
	public static void Countdown() {
		Bukkit.getScheduler().cancelTask(countdownTask);
		// No delay and a 20-tick period: the first run happens at once, then about once per
		// second, so the level counts down in seconds.
		countdownTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(JoinListener.plugin, new Runnable() {
			public void run() {
				// After the start step countdown is 0, and the task is still called each second
				// but skips everything here until a later Countdown() call cancels it.
				if (countdown > 0) {
					for (Player all : Bukkit.getOnlinePlayers()) {
						if (!(countdown == 0)) {
							all.setLevel(countdown);
						}
					}
					// Below two players the count resets to 30 and this countdown's task is
					// cancelled, so a new Countdown() call is needed to start again. With nobody
					// online the loop body never runs, so nothing resets or stops.
					if (Bukkit.getOnlinePlayers().size() < 2) {
						for (Player all : Bukkit.getOnlinePlayers()) {
							countdown = 30;
							all.setLevel(countdown);
							all.sendMessage(Main.pr + "§7Es sind zu wenige §3Spieler §7online!");
							Bukkit.getScheduler().cancelTask(countdownTask);
						}
					}
					// A lobby of exactly 8 players cuts the remaining time to 3 seconds.
					if (Bukkit.getOnlinePlayers().size() == 8 && countdown > 3) {
						for (Player all : Bukkit.getOnlinePlayers()) {
							// Because it is set before the checks below, the 3 message fires in
							// this same run and countdown ends the run at 2. For example, with
							// eight players at 20 seconds, the next runs show 2 and then 1, and
							// then the round starts.
							countdown = 3;
							all.setLevel(countdown);
						}
					}
					// This also fires right after a reset by the two-player check, since the run
					// goes on past the cancel. Countdown then ends the run at 29, which is where
					// the next Countdown() call resumes.
					if (countdown == 30) {
						Bukkit.broadcastMessage(Main.pr + "§7Spieler Online§8: §a" + Bukkit.getOnlinePlayers().size()
								+ "§7/§a8");
						Bukkit.broadcastMessage(Main.pr + "§7Die Runde startet in §a" + countdown + " §7Sekunden");
					}
					if (countdown == 15) {
						Bukkit.broadcastMessage(Main.pr + "§7Die Runde startet in §a" + countdown + " §7Sekunden");
					}
					if (countdown == 10) {
						Bukkit.broadcastMessage(Main.pr + "§7Die Runde startet in §a" + countdown + " §7Sekunden");
					}
					// At 30 and 5 the online count is shown against a fixed 8, the same count that
					// triggers the three-second shortcut.
					if (countdown == 5) {
						Bukkit.broadcastMessage(Main.pr + "§7Spieler Online§8: §a" + Bukkit.getOnlinePlayers().size()
								+ "§7/§a8");
						Bukkit.broadcastMessage(Main.pr + "§7Die Runde startet in §a" + countdown + " §7Sekunden");
					}
					if (countdown == 4) {
						Bukkit.broadcastMessage(Main.pr + "§7Die Runde startet in §a" + countdown + " §7Sekunden");
					}
					if (countdown == 3) {
						Bukkit.broadcastMessage(Main.pr + "§7Die Runde startet in §a" + countdown + " §7Sekunden");
					}
					if (countdown == 2) {
						Bukkit.broadcastMessage(Main.pr + "§7Die Runde startet in §a" + countdown + " §7Sekunden");
					}
					// The last tick starts the round: inventories are cleared before the kits
					// below are added, and each player joins Main.alive, the list of players
					// still alive.
					if (countdown == 1) {
						Bukkit.broadcastMessage(Main.pr + "§7Die Runde startet in §a" + countdown + " §7Sekunden");
						for (Player all : Bukkit.getOnlinePlayers()) {
							all.getInventory().clear();
							all.setLevel(0);
							Main.alive.add(all);
							// The state is set inside the player loop, so it changes once per
							// player, and not at all if nobody is online when the count reaches 1.
							Gamestate.setGamestate(Gamestate.INGAME);
						}
						// Kits and spawns are handed out once, after all players are prepared
						for (Player sk : Main.startkit) {
							sk.getInventory().addItem(new ItemStack(Material.STONE_SWORD));
							sk.getInventory().addItem(new ItemStack(Material.IRON_PICKAXE));
							sk.getInventory().addItem(new ItemStack(Material.STONE_AXE));
							sk.getInventory().addItem(new ItemStack(Material.BRICK, 32));
						}
						for (Player sk : Main.tank) {
							sk.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
							sk.getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
							sk.getInventory().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
							sk.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
							sk.getInventory().addItem(new ItemStack(Material.BRICK, 32));
						}
						for (Player sk : Main.zauberer) {
							sk.getInventory().addItem(new ItemStack(Material.EXP_BOTTLE, 32));
							sk.getInventory().addItem(new ItemStack(Material.ENCHANTMENT_TABLE));

						}
						for (Player sk : Main.bomber) {
							sk.getInventory().addItem(new ItemStack(Material.SNOW_BALL, 3));

						}
						// Each teleport calls the spawn getter again, which builds a new Location
						// from the config this Runnable loaded; a player in several team lists is
						// teleported once per list.
						for (Player p1T : Main.blau) {
							p1T.teleport(getSpawn1());
						}
						for (Player p2T : Main.rot) {
							p2T.teleport(getSpawn2());
						}
						for (Player p3T : Main.gruen) {
							p3T.teleport(getSpawn3());
						}
						for (Player p4T : Main.gelb) {
							p4T.teleport(getSpawn4());
						}
						for (Player p5T : Main.lila) {
							p5T.teleport(getSpawn5());
						}
						for (Player p6T : Main.schwarz) {
							p6T.teleport(getSpawn6());
						}
						for (Player p7T : Main.grau) {
							p7T.teleport(getSpawn7());
						}
						for (Player p8T : Main.gold) {
							p8T.teleport(getSpawn8());
						}
					}
					// The decrement comes after all checks, so without a reset or shortcut each
					// value from 30 to 1 gets exactly one run.
					countdown--;
				}

			}

			// Loaded when Countdown() creates this Runnable, so the spawns reflect Location.yml as
			// it was at that call.
			File file = new File("plugins/QuickSkyWars/", "Location.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

			// Reads Spawn1World, Spawn1X, Spawn1Y, Spawn1Z, Spawn1YAW and Spawn1PITCH. Missing
			// numbers read as 0, and yaw and pitch are narrowed from double to float.
			// Bukkit.getWorld gives null for a world that is not loaded, leaving the Location
			// without a world.
			public Location getSpawn1() {
				Location loc = null;
				String world = cfg.getString("Spawn1World");
				double x = cfg.getDouble("Spawn1X");
				double y = cfg.getDouble("Spawn1Y");
				double z = cfg.getDouble("Spawn1Z");
				float yaw = (float) cfg.getDouble("Spawn1YAW");
				float pitch = (float) cfg.getDouble("Spawn1PITCH");
				loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);

				return loc;
			}

			// Same as getSpawn1 with the Spawn2 keys; used for Main.rot.
			public Location getSpawn2() {
				Location loc = null;
				String world = cfg.getString("Spawn2World");
				double x = cfg.getDouble("Spawn2X");
				double y = cfg.getDouble("Spawn2Y");
				double z = cfg.getDouble("Spawn2Z");
				float yaw = (float) cfg.getDouble("Spawn2YAW");
				float pitch = (float) cfg.getDouble("Spawn2PITCH");
				loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				return loc;
			}

			// Spawn3 keys; used for Main.gruen.
			public Location getSpawn3() {
				Location loc = null;
				String world = cfg.getString("Spawn3World");
				double x = cfg.getDouble("Spawn3X");
				double y = cfg.getDouble("Spawn3Y");
				double z = cfg.getDouble("Spawn3Z");
				float yaw = (float) cfg.getDouble("Spawn3YAW");
				float pitch = (float) cfg.getDouble("Spawn3PITCH");
				loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				return loc;
			}

			// Spawn4 keys; used for Main.gelb.
			public Location getSpawn4() {
				Location loc = null;
				String world = cfg.getString("Spawn4World");
				double x = cfg.getDouble("Spawn4X");
				double y = cfg.getDouble("Spawn4Y");
				double z = cfg.getDouble("Spawn4Z");
				float yaw = (float) cfg.getDouble("Spawn4YAW");
				float pitch = (float) cfg.getDouble("Spawn4PITCH");
				loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				return loc;
			}

			// Spawn5 keys; used for Main.lila.
			public Location getSpawn5() {
				Location loc = null;
				String world = cfg.getString("Spawn5World");
				double x = cfg.getDouble("Spawn5X");
				double y = cfg.getDouble("Spawn5Y");
				double z = cfg.getDouble("Spawn5Z");
				float yaw = (float) cfg.getDouble("Spawn5YAW");
				float pitch = (float) cfg.getDouble("Spawn5PITCH");
				loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				return loc;
			}

			// Spawn6 keys; used for Main.schwarz.
			public Location getSpawn6() {
				Location loc = null;
				String world = cfg.getString("Spawn6World");
				double x = cfg.getDouble("Spawn6X");
				double y = cfg.getDouble("Spawn6Y");
				double z = cfg.getDouble("Spawn6Z");
				float yaw = (float) cfg.getDouble("Spawn6YAW");
				float pitch = (float) cfg.getDouble("Spawn6PITCH");
				loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				return loc;
			}

			// Spawn7 keys; used for Main.grau.
			public Location getSpawn7() {
				Location loc = null;
				String world = cfg.getString("Spawn7World");
				double x = cfg.getDouble("Spawn7X");
				double y = cfg.getDouble("Spawn7Y");
				double z = cfg.getDouble("Spawn7Z");
				float yaw = (float) cfg.getDouble("Spawn7YAW");
				float pitch = (float) cfg.getDouble("Spawn7PITCH");
				loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				return loc;
			}

			// Spawn8 keys; used for Main.gold.
			public Location getSpawn8() {
				Location loc = null;
				String world = cfg.getString("Spawn8World");
				double x = cfg.getDouble("Spawn8X");
				double y = cfg.getDouble("Spawn8Y");
				double z = cfg.getDouble("Spawn8Z");
				float yaw = (float) cfg.getDouble("Spawn8YAW");
				float pitch = (float) cfg.getDouble("Spawn8PITCH");
				loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				return loc;
			}
		}, 0, 20L);
	}

	/**
	 * Each call starts a new task whose id is not kept, so it cannot be cancelled through
	 * countdownTask. Two calls run side by side on the shared endcount and lower it two steps per
	 * second.
	 */
	public static void endCount() {

		Bukkit.getScheduler().scheduleSyncRepeatingTask(JoinListener.plugin, new Runnable() {
			public void run() {
				if (CountdownHandler.endcount > 0) {
					for (Player all : Bukkit.getOnlinePlayers()) {
						if (!(CountdownHandler.endcount == 0)) {
							all.setLevel(CountdownHandler.endcount);
						}
					}
					// The first run, at 15, switches the state to ENDLOBBY; DeathListener has
					// already done so before calling endCount().
					if (CountdownHandler.endcount == 15) {
						Gamestate.setGamestate(Gamestate.ENDLOBBY);
						Bukkit.broadcastMessage(
								Main.pr + "§4Der Server wird in §a" + endcount + " §4Sekunden neugestartet");
					}
					if (CountdownHandler.endcount == 10) {
						Bukkit.broadcastMessage(
								Main.pr + "§4Der Server wird in §a" + endcount + " §4Sekunden neugestartet");
					}

					if (CountdownHandler.endcount == 3) {
						Bukkit.broadcastMessage(
								Main.pr + "§4Der Server wird in §a" + endcount + " §4Sekunden neugestartet");
					}
					if (CountdownHandler.endcount == 2) {
						Bukkit.broadcastMessage(
								Main.pr + "§4Der Server wird in §a" + endcount + " §4Sekunden neugestartet");
					}
					// Shutdown is requested at 1, before the decrement, so the last second is not
					// waited out; messages go out only at 15, 10, 3, 2 and 1.
					if (CountdownHandler.endcount == 1) {
						Bukkit.broadcastMessage(
								Main.pr + "§4Der Server wird in §a" + endcount + " §4Sekunden neugestartet");
						Bukkit.shutdown();
					}
					CountdownHandler.endcount--;
				} else {
					CountdownHandler.end();
				}
			}
		}, 0L, 20L);

	}

	public static void Finish() {
	}

	/**
	 * Broadcasts the restart notice before stopping the server; called by an endCount task once
	 * endcount is 0.
	 */
	public static void end() {
		Bukkit.broadcastMessage(Main.pr + "§cDer Server startet NEU.");
		Bukkit.shutdown();
	}

}
