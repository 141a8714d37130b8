/*
 * Keeps the database settings in a YAML file and one shared JDBC connection in static fields, and
 * runs parameterised statements over that connection. connect builds its URL from the fields that
 * readMySQL fills, and prepare uses con, so the settings must be read and the connection opened
 * before any statement runs. SQL errors are printed, not thrown.
 */
package de.BelvoLix.QuickSkyWars.MySQL;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The one connection that CoinsAPI and StatsAPI share; its settings are kept in
 * plugins/QuickSkyWars/MySQL.yml.
 */
public class MySQL {

	public static String host;
	public static String port;
	public static String database;
	public static String username;
	public static String password;
	public static Connection con;

	static File file = new File("plugins/QuickSkyWars/", "MySQL.yml");

	/**
	 * Writes the default settings into MySQL.yml; values already there stay as they are.
	 */
	public static void setStandardMySQL() {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Without copyDefaults the added defaults would only be in-memory fallbacks, and save
		// would not write them to the file.
		cfg.options().copyDefaults(true);
		cfg.addDefault("host", "localhost");
		cfg.addDefault("port", "3306");
		cfg.addDefault("database", "quickskywars");
		cfg.addDefault("username", "quickskywars");
		cfg.addDefault("password", "quickskywars");
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void readMySQL() {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// A key missing from the file gives null, which is why the defaults are written to the
		// file first.
		host = cfg.getString("host");
		port = cfg.getString("port");
		database = cfg.getString("database");
		username = cfg.getString("username");
		password = cfg.getString("password");
	}

	public static void connect() {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
			System.out.println("[QuickSkyWars] MySQL Verbindung hergestellt!");
		} catch (SQLException e) {
			System.out.println("[QuickSkyWars] MySQL Verbindung fehlgeschlagen: " + e.getMessage());
		}
	}

	public static void createTable() {
		// IF NOT EXISTS lets this run against existing tables without touching their rows.
		update("CREATE TABLE IF NOT EXISTS CoinAPI (UUID VARCHAR(100), COINS int, ULTRACOINS int)");
		update("CREATE TABLE IF NOT EXISTS StatsAPI (UUID VARCHAR(100), KILLS int, DEATHS int , WIN int , LOSE int , COINS int)");
	}

	/**
	 * Runs one statement; each ? in it takes the next of the values.
	 */
	public static void update(String qry, Object... values) {
		// Errors are only printed, so a caller cannot tell a failed write from a successful one.
		try (PreparedStatement ps = prepare(qry, values)) {
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first column of the first row, or 0 when there is no row.
	 */
	public static int getInt(String qry, Object... values) {
		try (PreparedStatement ps = prepare(qry, values); ResultSet rs = ps.executeQuery()) {
			// An SQL error also returns 0, so it reads the same as a missing row.
			return rs.next() ? rs.getInt(1) : 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		}
	}

	private static PreparedStatement prepare(String qry, Object... values) throws SQLException {
		// JDBC counts parameters from 1, so values[0] fills the first ?.
		PreparedStatement ps = con.prepareStatement(qry);
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}
}
