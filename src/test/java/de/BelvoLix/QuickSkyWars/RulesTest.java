/*
 * Drives a freshly reset server through console lines and checks the plugin's refusals, error
 * replies and less common branches. It searches the printed text and show snapshots and never
 * calls plugin code directly.
 */
package de.BelvoLix.QuickSkyWars;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;

import org.junit.jupiter.api.Test;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
class RulesTest extends ServerTest {

	@Test
	void teamSelectorRefusesAFullTeamAndTheOwnOne() {
		run("join Anna", "join Bob", "hold Bob 6", "use Bob");
		// Blue already holds Anna, and in this 8x1 mode one member fills a team, so the click is
		// refused and Bob stays red.
		assertTrue(run("click Bob 4").contains("[Bob] §7▏ §bQuickSkyWars§7 ► §cDieses Team ist bereits voll!"));
		assertTrue(show("Bob").contains("team prefix: §c█"));
		run("use Bob");
		assertTrue(run("click Bob 9").contains("[Bob] §7▏ §bQuickSkyWars§7 ► §cDu bist bereits in diesem Team"));
	}

	@Test
	void switchingKitsLeavesOnlyTheLastKit() {
		// Slot 18 is Bomber, which gives snowballs, and slot 1 is Tank; after the start only
		// Tank's chestplate is there and no snowball.
		run("join Anna", "join Bob", "hold Anna 2", "use Anna", "click Anna 18", "use Anna", "click Anna 1", "wait 30");
		String anna = show("Anna");
		assertTrue(anna.contains("IRON_CHESTPLATE") && !anna.contains("SNOW_BALL"));
	}

	@Test
	void countdownResetsUnderTwoPlayersAndStartsAgainWithTheSecond() throws SQLException {
		// Five seconds into the countdown, Bob leaving drops the lobby below two, so the next tick
		// warns Anna and resets the level to 30.
		run("join Anna", "join Bob", "wait 5", "quit Bob");
		assertTrue(run("wait 1").contains("[Anna] §7▏ §bQuickSkyWars§7 ► §7Es sind zu wenige §3Spieler §7online!"));
		assertTrue(show("Anna").contains("level 30"));
		assertFalse(run("wait 30").contains("teleported"));
		run("join Bob");
		assertTrue(run("wait 30").contains("Anna teleported to world 10.0 70.0"));
		// The repeating table creation must also survive a countdown that was stopped and started
		// again.
		sql("DROP TABLE StatsAPI");
		run("wait 300");
		assertDoesNotThrow(() -> sql("SELECT COUNT(*) FROM StatsAPI"));
	}

	@Test
	void eightPlayersCutTheCountdownToThree() {
		for (int i = 1; i <= 8; i++) {
			run("join P" + i);
		}
		String out = run("wait 1");
		// A full lobby of eight jumps straight to 3 seconds instead of starting at 30.
		assertTrue(out.contains("startet in §a3 §7Sekunden") && !out.contains("§a30 §7Sekunden"));
		assertTrue(show("P8").contains("level 3"));
		out = run("wait 2");
		assertTrue(out.contains("P1 teleported to world 10.0 70.0") && out.contains("P8 teleported to world 60.0 70.0"));
	}

	@Test
	void startAnswersArgumentsPermissionAndAStartingGame() {
		run("op Anna", "join Anna", "join Bob");
		assertTrue(run("Anna: /start jetzt").contains("[Anna] §7▏ §bQuickSkyWars§7 ► §cFehler! §7Benutze: /start"));
		assertTrue(run("Bob: /start").contains("[Bob] §7▏ §bQuickSkyWars§7 ► §cKeine Rechte"));
		// The first tick shows 30, so after 25 ticks the countdown stands at 6; /start is refused,
		// and the next two ticks must show 5 and 4, not 3.
		run("wait 25");
		String out = run("Anna: /start");
		assertTrue(out.contains("[Anna] §7▏ §bQuickSkyWars§7 ► §cDas Spiel startet bereits."));
		assertFalse(run("wait 2").contains("§a3 §7Sekunden"));
	}

	@Test
	void chestsAndTrappedChestsDrawFromTheirOwnLootLists() {
		game("Anna", "Bob");
		StringBuilder chests = new StringBuilder();
		StringBuilder trapped = new StringBuilder();
		for (int x = 0; x < 20; x++) {
			run("setblock " + x + " 60 0 CHEST", "setblock " + x + " 60 1 TRAPPED_CHEST", "use Anna " + x + " 60 0");
			chests.append(show("Anna").split("open inventory")[1].split("team prefix")[0]);
			run("use Anna " + x + " 60 1");
			trapped.append(show("Anna").split("open inventory")[1].split("team prefix")[0]);
		}
		// These items come only from normal chests and must never appear in trapped ones; the next
		// list is the reverse.
		for (String only : new String[] { "GOLD_AXE", "BREAD", "IRON_INGOT", "LEATHER_LEGGINGS", "CHAINMAIL", "WOOD_SWORD", "22 STONE" }) {
			assertFalse(trapped.toString().contains(only));
		}
		for (String only : new String[] { "IRON_SWORD", "IRON_HELMET", "LAPIS_BLOCK", "BOW", "ARROW", "GOLDEN_APPLE" }) {
			assertFalse(chests.toString().contains(only));
		}
		// Both kinds must have yielded some loot in 20 tries, or the exclusions above would pass
		// trivially.
		assertTrue(chests.toString().contains("slot") && trapped.toString().contains("slot"));
	}

	@Test
	void deathWithoutKillerCreditsNoKillAndEndsNothingWhileTwoRemain() {
		game("Anna", "Bob", "Carl");
		String out = run("kill Carl");
		// With no killer the broadcast only says the player died, and with two of three left no
		// winner is declared.
		assertTrue(out.contains("[Broadcast] §7▏ §bQuickSkyWars§7 ► §cCarl §7ist gestorben.") && out.contains("§62§7 verbleibende Spieler."));
		assertFalse(out.contains("gewonnen"));
		assertTrue(run("Carl: /stats").contains("§7Tode§8: §a1"));
		assertTrue(run("Carl: /stats Anna").contains("§7Kills§8: §a0") && run("Carl: /stats Bob").contains("§7Kills§8: §a0"));
	}
}
