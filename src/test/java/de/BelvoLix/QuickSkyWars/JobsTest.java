/*
 * Scripts a freshly reset server through its console, the way players would act. The tests then
 * check the printed lines, show snapshots of players, block types, plugin files and the database.
 * Many tests begin a match with game, whose 30-second wait runs the lobby countdown. Time moves
 * only through wait, one second per unit, so countdowns and repeating tasks advance only when a
 * test asks.
 */
package de.BelvoLix.QuickSkyWars;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * One test for each job in shared/jobs.md, in its order.
 */
class JobsTest extends ServerTest {

	/**
	 * Reads the block type in the world named world, which Location.yml gives for every spawn.
	 */
	private static Material block(int x, int y, int z) {
		return Bukkit.getWorld("world").getBlockAt(x, y, z).getType();
	}

	@Test
	void serverStartKeepsSettingsCreatesTablesAndChecksThemEveryFiveMinutes() throws Exception {
		// Stops the server that freshServer started, so this test can seed its own files and watch
		// a clean start.
		run("stop");
		write("config.yml", "Motd:\n  Join: Eigene\n");
		write("MySQL.yml", "host: 127.0.0.1\n");
		sql("DROP TABLE IF EXISTS CoinAPI, StatsAPI");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The plugin reports being enabled on System.out, so stdout is captured only around start
		// and restored in finally, even if start throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			start();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("[QuickSkyWars] Wurde erfolgreich geladen und aktiviert!"));
		// Custom values survive while missing defaults are added, in both config.yml and
		// MySQL.yml, and the custom join MOTD is the one shown.
		assertTrue(read("config.yml").contains("Join: Eigene") && read("config.yml").contains("Zeile1: '&7Modus&8:'"));
		assertTrue(read("MySQL.yml").contains("host: 127.0.0.1") && read("MySQL.yml").contains("database: quickskywars"));
		assertTrue(run("ping").contains("MOTD: Eigene"));
		for (String command : new String[] { "setspawn", "coins", "stats", "start" }) {
			assertNotNull(server.getCommand(command).getExecutor());
		}
		assertDoesNotThrow(() -> sql("SELECT COUNT(*) FROM CoinAPI, StatsAPI"));
		// The table is still gone after 299 seconds and back after one more, so the tables are
		// recreated by a repeating 300-second task.
		sql("DROP TABLE StatsAPI");
		run("wait 299");
		assertThrows(SQLException.class, () -> sql("SELECT COUNT(*) FROM StatsAPI"));
		run("wait 1");
		assertDoesNotThrow(() -> sql("SELECT COUNT(*) FROM StatsAPI"));
	}

	@Test
	void serverStopRestoresBrokenBlocksAndBreaksPlacedOnes() {
		// Stone set before the match and broken during it must return on stop, and glass placed
		// during it must vanish.
		run("setblock 3 70 3 STONE");
		game("Anna", "Bob");
		run("break Anna 3 70 3", "place Anna 4 70 4 GLASS");
		assertEquals(Material.AIR, block(3, 70, 3));
		assertEquals(Material.GLASS, block(4, 70, 4));
		run("stop");
		assertEquals(Material.STONE, block(3, 70, 3));
		assertEquals(Material.AIR, block(4, 70, 4));
	}

	@Test
	void setSpawnStoresTheSendersPositionUnderSixKeys() {
		run("op Anna", "join Anna", "join Bob", "move Anna 7 80 9");
		// Only an op may set spawns; the argument 5 becomes the keys Spawn5World, Spawn5X and so
		// on.
		assertTrue(run("Anna: /setspawn 5").contains("[Anna] §7▏ §bQuickSkyWars§7 ► Du hast den 5. Spawnpunkt gesetzt!"));
		FileConfiguration spawns = YamlConfiguration.loadConfiguration(new File("plugins/QuickSkyWars/Location.yml"));
		assertEquals("world", spawns.getString("Spawn5World"));
		assertEquals(7.0, spawns.getDouble("Spawn5X"));
		assertEquals(80.0, spawns.getDouble("Spawn5Y"));
		assertEquals(9.0, spawns.getDouble("Spawn5Z"));
		assertNotNull(spawns.get("Spawn5YAW"));
		assertNotNull(spawns.get("Spawn5PITCH"));
		String wrong = run("Anna: /setspawn");
		// A missing argument gives a bare WRONG line followed by the usage.
		assertTrue(wrong.contains("[Anna] WRONG\n[Anna] /setspawn <1-8|spec|lobby|holo>"));
		assertTrue(run("Bob: /setspawn 1").contains("[Bob] §7▏ §bQuickSkyWars§7 ► §cDu hast keine Rechte dazu!"));
	}

	@Test
	void startCutsTheCountdownToThreeSeconds() throws SQLException {
		// Five seconds in, /start from an op cuts the countdown to 3, so the next three ticks
		// reach the teleport.
		run("op Anna", "join Anna", "join Bob", "wait 5", "Anna: /start");
		String out = run("wait 3");
		assertTrue(out.contains("startet in §a3 §7Sekunden") && out.contains("startet in §a1 §7Sekunden"));
		assertTrue(out.contains("Anna teleported to world 10.0 70.0"));
		// The repeating table check must keep running after the game has started.
		sql("DROP TABLE StatsAPI");
		run("wait 300");
		assertDoesNotThrow(() -> sql("SELECT COUNT(*) FROM StatsAPI"));
	}

	@Test
	void statsShowsOwnAndOtherPlayersStatsFromTheDatabase() {
		game("Anna", "Bob");
		// kill X Y kills X with Y as the killer, so Bob gets a death and Anna a kill, the win and
		// 100 coins.
		run("kill Bob Anna");
		String own = run("Bob: /stats");
		assertTrue(own.contains("[Bob] §7-= §eStats von §6Bob §7=-") && own.contains("[Bob] §7Tode§8: §a1"));
		// Bob has no kills and no wins, so both ratios print 0.0.
		assertTrue(own.contains("[Bob] §7K/D§8: §a0.0") && own.contains("[Bob] §7Gewinn Wahrscheinligkeit§8: §a0.0 §7Prozent"));
		String other = run("Bob: /stats Anna");
		assertTrue(other.contains("[Bob] §7-= §eStats von §6Anna §7=-") && other.contains("[Bob] §7Kills§8: §a1"));
		assertTrue(other.contains("[Bob] §7Gewonnen§8: §a1") && other.contains("[Bob] §7Coins§8: §a100"));
		// An unknown name reads 0, just like a player without a row.
		assertTrue(run("Bob: /stats Niemand").contains("[Bob] §7Kills§8: §a0"));
	}

	@Test
	void coinsShowsTheBalanceAlsoAfterARestart() {
		game("Anna", "Bob");
		run("kill Bob Anna");
		assertTrue(run("Anna: /coins").contains("[Anna] §7▏ §bQuickSkyWars§7 ► §7Du hast §6100 §7Coins."));
		run("stop");
		// The balance survives a restart, so it is read from the database, not from memory.
		start();
		run("join Anna", "join Bob");
		assertTrue(run("Anna: /coins").contains("§6100 §7Coins."));
		assertTrue(run("Bob: /coins").contains("§60 §7Coins."));
	}

	@Test
	void lobbyJoinPreparesEveryPlayer() {
		String out = run("join Anna", "join Bob", "join Carl");
		// Could not pass event is Bukkit's message for a listener that threw, so its absence means
		// every join handler finished.
		assertFalse(out.contains("Could not pass event"));
		assertTrue(out.contains("[Broadcast] §aCarl §7hat das Spiel betreten.") && out.contains("Carl teleported to world 0.5 100.0"));
		String carl = show("Carl");
		assertTrue(carl.contains("health 20.0, food 20"));
		assertTrue(carl.contains("slot 2: 1 CHEST \"§c➤ §7Kits\"") && carl.contains("slot 6: 1 BED \"§c➤ §7Team Auswahl\""));
		assertTrue(carl.contains("team prefix: §6█ §8▏ §a"));
		assertTrue(carl.contains("sidebar: §b§lQuickSkyWars\n  §5\n  §7Modus§8:\n  §a8x1\n") && carl.contains("  §2Himmelsinseln\n  §m\n"));
		assertTrue(carl.contains("tab list header: §b§lQuickSkyWars\ntab list footer: §7Viel Spaß beim Spielen!"));
		assertTrue(show("Anna").contains("sidebar: §b§lQuickSkyWars"));
		// Nine players in total, more than the eight teams, must still join without errors and get
		// a sidebar.
		assertFalse(run("join P4", "join P5", "join P6", "join P7", "join P8", "join P9").contains("Could not pass event"));
		assertTrue(show("P9").contains("sidebar: §b§lQuickSkyWars"));
	}

	@Test
	void joinDuringAGameMakesAHiddenSpectator() {
		game("Anna", "Bob");
		// A player joining a running match gets no join broadcast.
		assertFalse(run("join Carl").contains("[Broadcast]"));
		assertTrue(show("Anna").contains("hidden from Anna: [Carl]"));
		assertTrue(show("Carl").contains("SURVIVAL"));
		// Carl is still in survival on joining and turns spectator only one second later.
		run("wait 1");
		assertTrue(show("Carl").contains("SPECTATOR") && show("Carl").contains("team prefix: §8§o"));
	}

	@Test
	void lobbyCountdownStartsTheGame() {
		// Two players start the countdown, and slot 0 of the kit selector is the kit that later
		// gives a stone sword and 32 bricks.
		run("join Anna", "join Bob", "hold Anna 2", "use Anna", "click Anna 0");
		String first = run("wait 1");
		assertTrue(first.contains("Spieler Online§8: §a2§7/§a8") && first.contains("startet in §a30 §7Sekunden"));
		assertTrue(show("Anna").contains("level 30"));
		String rest = run("wait 29");
		for (int second : new int[] { 15, 10, 5, 4, 3, 2, 1 }) {
			assertTrue(rest.contains("startet in §a" + second + " §7Sekunden"));
		}
		// The countdown announces only chosen seconds, so 29 never appears.
		assertFalse(rest.contains("§a29 §7Sekunden"));
		assertTrue(rest.contains("Anna teleported to world 10.0 70.0") && rest.contains("Bob teleported to world 20.0 70.0"));
		String anna = show("Anna");
		// The Kits item is gone, so the lobby hotbar is replaced when the game starts.
		assertTrue(anna.contains("STONE_SWORD") && anna.contains("32 BRICK") && !anna.contains("Kits"));
		assertTrue(run("ping").contains("Ingame"));
	}

	@Test
	void kitSelectorChoosesTheKitGivenAtTheStart() {
		run("join Anna", "hold Anna 2");
		assertTrue(run("use Anna").contains("Anna sees the inventory §2Kits"));
		assertTrue(show("Anna").contains("slot 1: 1 DIAMOND_SWORD \"§cTank\""));
		assertTrue(run("click Anna 1").contains("[Anna] §7▏ §bQuickSkyWars§7 ► §7Du hast das §cTank-Kit §7ausgewählt"));
		// Bob's join starts the countdown, and 30 seconds later Anna wears the Tank armour.
		run("join Bob", "wait 30");
		assertTrue(show("Anna").contains("chestplate: 1 IRON_CHESTPLATE") && show("Anna").contains("helmet: 1 DIAMOND_HELMET"));
	}

	@Test
	void teamSelectorShowsMembersAndJoinsTheTeam() {
		run("join Anna", "join Bob", "hold Bob 6");
		assertTrue(run("use Bob").contains("Bob sees the inventory §7Team Auswahl"));
		// Slot 4 is the blue team, already listing Anna; slot 11 is yellow.
		assertTrue(show("Bob").contains("slot 4: 1 STAINED_CLAY:11 \"§9Blau\" lore [§7Anna]"));
		assertTrue(run("click Bob 11").contains("[Bob] §7▏ §bQuickSkyWars§7 ► §7Du bist nun in Team§8: §eGelb"));
		assertTrue(show("Bob").contains("team prefix: §e█ §8▏ §a"));
		run("join Carl");
		// Carl gets red, the team that Bob left, so a new player is put into a free team.
		assertTrue(show("Carl").contains("team prefix: §c█"));
	}

	@Test
	void teamChatUsesTheTeamColourAndNoTeamCannotChat() {
		game("Anna", "Bob", "Carl");
		// Each chat name takes the player's team colour: blue for Anna, red for Bob.
		assertTrue(run("Anna: Hallo").contains("§9Anna §8» §fHallo"));
		assertTrue(run("Bob: Hallo").contains("§cBob §8» §fHallo"));
		// A percent sign in the message must reach the output unchanged.
		assertTrue(run("Bob: 100% sicher").contains("§cBob §8» §f100% sicher"));
		run("kill Carl");
		// A dead player has left the teams, so his chat is cancelled.
		assertTrue(run("Carl: Hallo").contains("chat cancelled"));
	}

	@Test
	void lobbyProtectionStopsEverythingOutsideAGame() {
		run("join Anna", "setblock 2 70 2 STONE");
		String[] actions = { "damage Anna", "break Anna 2 70 2", "place Anna 3 70 3 STONE", "drop Anna", "click Anna 2", "hunger Anna" };
		String lobby = run(actions);
		// In the lobby all six actions are cancelled; once Bob joins and the game starts, all six
		// are allowed.
		assertEquals(6, count(lobby, " cancelled\n"));
		run("join Bob", "wait 30");
		assertEquals(6, count(run(actions), " allowed\n"));
	}

	@Test
	void mapTrackingNeverBreaksOrPlacesChests() {
		run("setblock 2 70 2 CHEST");
		game("Anna", "Bob");
		// Breaking or placing a chest is refused, while other blocks are allowed and are still
		// rolled back on stop.
		assertTrue(run("break Anna 2 70 2").contains("break cancelled"));
		assertTrue(run("place Anna 3 70 3 CHEST").contains("place cancelled"));
		assertTrue(run("place Anna 3 70 3 STONE").contains("place allowed"));
		run("stop");
		assertEquals(Material.CHEST, block(2, 70, 2));
		assertEquals(Material.AIR, block(3, 70, 3));
	}

	@Test
	void chestLootIsFilledOnceAndSharedByEveryone() {
		game("Anna", "Bob");
		// Loot is random, so chests at y 60 are tried one by one, up to 30, until one holds an
		// item.
		for (int x = 0; x < 30; x++) {
			run("setblock " + x + " 60 0 CHEST");
			String first = run("use Anna " + x + " 60 0");
			assertTrue(first.contains("Anna hears CHEST_OPEN") && first.contains("Anna sees the inventory Chest"));
			String loot = show("Anna");
			if (loot.contains("open inventory Chest:\n  slot ")) {
				// Takes the number that follows the first "slot " in the open chest listing.
				int slot = Integer.parseInt(loot.split("open inventory Chest:\n  slot ")[1].split(":")[0]);
				run("click Anna " + slot);
				// Bob opening the same chest plays no sound, unlike Anna's first opening, and the
				// slot Anna emptied stays empty for him.
				assertFalse(run("use Bob " + x + " 60 0").contains("hears"));
				assertFalse(show("Bob").contains("open inventory Chest:\n  slot " + slot + ":"));
				return;
			}
		}
		throw new AssertionError("30 chests without loot");
	}

	@Test
	void deathMakesASpectatorAndTheLastPlayerWins() {
		game("Anna", "Bob", "Carl");
		// Carl, killed while two remain, respawns at the SPEC spawn, x 0 y 120.
		assertTrue(run("kill Carl Anna").contains("Carl respawned at world 0.0 120.0"));
		String out = run("kill Bob Anna");
		assertTrue(out.contains("[Broadcast] §7▏ §bQuickSkyWars§7 ► §cBob §7wurde von §aAnna §7getötet."));
		assertTrue(out.contains("§61§7 verbleibende Spieler.") && out.contains("[Bob] §7▏ §bQuickSkyWars§7 ► §7Du bist nun Spectator!"));
		// With Anna the last one alive, both return to the lobby spawn at 0.5 100 and Anna wins.
		assertTrue(out.contains("Bob respawned at world 0.5 100.0") && out.contains("Anna teleported to world 0.5 100.0"));
		assertTrue(out.contains("[Broadcast] §aAnna §7hat die Runde gewonnen!"));
		assertTrue(show("Bob").contains("team prefix: §8§o") && show("Anna").contains("SURVIVAL"));
		// The first second after the win already shows the 15-second restart countdown.
		assertTrue(run("wait 1").contains("Der Server wird in §a15 §4Sekunden neugestartet"));
	}

	@Test
	void quitLeavesTheTeamsAndTheLastPlayerWins() {
		run("join Anna", "join Bob", "join Carl");
		assertTrue(run("quit Carl").contains("[Broadcast] §cCarl §7hat das Spiel verlassen."));
		run("join Dave");
		// Dave gets gold, the team that Carl freed by quitting.
		assertTrue(show("Dave").contains("team prefix: §6█"));
		// Dave quits, the game starts with Anna and Bob, and Eve joins as a spectator; Bob
		// quitting then leaves Anna as the winner.
		run("quit Dave", "wait 30", "join Eve");
		String out = run("quit Bob");
		assertTrue(out.contains("[Broadcast] §aAnna §7hat die Runde gewonnen!") && out.contains("Anna teleported to world 0.5 100.0"));
		// A spectator leaving after the win declares no second winner.
		assertFalse(run("quit Eve").contains("gewonnen"));
		assertTrue(run("Anna: /coins").contains("§6100 §7Coins."));
	}

	@Test
	void restartCountdownShutsTheServerDown() {
		game("Anna", "Bob");
		run("kill Bob Anna");
		String out = run("wait 15");
		// The restart countdown announces only 15, 10 and 3 to 1, and then the server stops.
		for (int second : new int[] { 15, 10, 3, 2, 1 }) {
			assertTrue(out.contains("Der Server wird in §a" + second + " §4Sekunden neugestartet"));
		}
		assertFalse(out.contains("§a14 §4Sekunden"));
		assertTrue(out.endsWith("Server stopped\n"));
		assertFalse(server.isRunning());
	}

	@Test
	void motdTellsLobbyFromGame() {
		run("join Anna", "join Bob");
		assertTrue(run("ping").contains("MOTD: §aLobby §8- §7Jetzt beitreten!"));
		run("wait 30");
		assertTrue(run("ping").contains("MOTD: §cIngame §8- §7Die Runde läuft."));
		run("kill Bob Anna", "wait 1");
		// After the win the MOTD still reads Ingame until the restart.
		assertTrue(run("ping").contains("MOTD: §cIngame"));
	}

	@Test
	void spectatorBelowTheWorldGoesBackToTheSpectatorSpawn() {
		game("Anna", "Bob", "Carl");
		run("kill Carl");
		// Only falling below y 0 sends a spectator back; y 5 does not, and a living player at y -3
		// is not moved.
		assertFalse(run("move Carl 0 5 0").contains("teleported"));
		assertTrue(run("move Carl 0 -3 0").contains("Carl teleported to world 0.0 120.0"));
		assertFalse(run("move Anna 0 -3 0").contains("teleported"));
	}

	@Test
	void bomberSnowballsExplode() {
		// Anna picks slot 18, the Bomber kit, and Bob picks slot 1, Tank; only Anna's snowball
		// explodes, at her spawn of 10 70 0.
		run("join Anna", "join Bob", "hold Anna 2", "use Anna", "click Anna 18", "hold Bob 2", "use Bob", "click Bob 1", "wait 30");
		assertTrue(show("Anna").contains("3 SNOW_BALL"));
		assertTrue(run("throw Anna").contains("Explosion at world 10.0 70.0 0.0"));
		assertFalse(run("throw Bob").contains("Explosion"));
	}
}
