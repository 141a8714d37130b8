/*
 * Subclasses get a reset server for each test and drive it only through console text. run feeds
 * lines to the console and joins what each one printed, show and game are shortcuts built on run,
 * and read, write and sql reach the plugin's files and database.
 */
package de.BelvoLix.QuickSkyWars;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.Console;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.BeforeEach;

/**
 * Each test gets a fresh stand-in server in target/test-server, started the way stubs/start does:
 * the plugin jar in plugins/, the spawns in Location.yml, and empty tables in MariaDB.
 */
abstract class ServerTest {

	CraftServer server;
	Console console;

	@BeforeEach
	void freshServer() throws Exception {
		if (Files.exists(Paths.get("plugins"))) {
			try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
				// Reverse order deletes each file before its folder, since File.delete fails on a
				// folder that is not empty.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		Files.createDirectories(Paths.get("plugins/QuickSkyWars"));
		Files.copy(Paths.get("../QuickSkyWars.jar"), Paths.get("plugins/QuickSkyWars.jar"), StandardCopyOption.REPLACE_EXISTING);
		// Lobby is at x 0.5 y 100, SPEC at x 0 y 120 and SpawnN at x N*10 y 70, so Spawn3 is at
		// 30.0 70.0; tests look for these values in the teleport lines.
		StringBuilder spawns = new StringBuilder(slot("Lobby", 0.5, 100) + slot("SPEC", 0, 120));
		for (int i = 1; i <= 8; i++) {
			spawns.append(slot("Spawn" + i, i * 10, 70));
		}
		write("Location.yml", spawns.toString());
		// Dropping both tables means every player starts without a row, so coins and stats read 0.
		sql("DROP TABLE IF EXISTS CoinAPI, StatsAPI");
		start();
	}

	private static String slot(String name, double x, double y) {
		return name + "World: world\n" + name + "X: " + x + "\n" + name + "Y: " + y + "\n" + name + "Z: 0\n";
	}

	void start() {
		server = new CraftServer();
		console = new Console(server);
	}

	/**
	 * Console actions, one after the other; returns all they printed.
	 */
	String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(console.run(line));
		}
		return out.toString();
	}

	String show(String name) {
		return run("show " + name);
	}

	/**
	 * The players join the lobby and the countdown runs into a started game.
	 */
	void game(String... players) {
		for (String p : players) {
			run("join " + p);
		}
		run("wait 30");
	}

	static void write(String file, String text) throws IOException {
		Files.write(Paths.get("plugins/QuickSkyWars", file), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(String file) throws IOException {
		return new String(Files.readAllBytes(Paths.get("plugins/QuickSkyWars", file)), StandardCharsets.UTF_8);
	}

	static void sql(String statement) throws SQLException {
		// Uses the same URL and credentials as the plugin's default MySQL.yml, so the tests see
		// the plugin's tables.
		try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/quickskywars", "quickskywars", "quickskywars")) {
			con.createStatement().execute(statement);
		}
	}

	static int count(String text, String part) {
		// The -1 limit keeps trailing empty pieces, so a match at the very end still counts: "a
		// cancelled\nb cancelled\n" splits into three pieces, giving 2.
		return text.split(part, -1).length - 1;
	}
}
