package de.BelvoLix.QuickSkyWars.MySQL;

/**
 * One row per player UUID in the table StatsAPI; a player without a row reads 0 everywhere.
 */
public class StatsAPI {

	public static int getKills(String uuid) {
		return get(uuid, "KILLS");
	}

	public static int getDeaths(String uuid) {
		return get(uuid, "DEATHS");
	}

	public static int getWins(String uuid) {
		return get(uuid, "WIN");
	}

	public static int getLoses(String uuid) {
		return get(uuid, "LOSE");
	}

	public static void addKills(String uuid, int kills) {
		add(uuid, "KILLS", kills);
	}

	public static void addDeaths(String uuid, int deaths) {
		add(uuid, "DEATHS", deaths);
	}

	public static void addWin(String uuid, int wins) {
		add(uuid, "WIN", wins);
	}

	public static void addLose(String uuid, int loses) {
		add(uuid, "LOSE", loses);
	}

	// The column names come from the methods above, never from a player.
	private static int get(String uuid, String column) {
		return MySQL.getInt("SELECT " + column + " FROM StatsAPI WHERE UUID = ?", uuid);
	}

	private static void add(String uuid, String column, int amount) {
		if (MySQL.getInt("SELECT COUNT(*) FROM StatsAPI WHERE UUID = ?", uuid) == 0) {
			MySQL.update("INSERT INTO StatsAPI (UUID, KILLS, DEATHS, WIN, LOSE, COINS) VALUES (?, 0, 0, 0, 0, 0)", uuid);
		}
		MySQL.update("UPDATE StatsAPI SET " + column + " = " + column + " + ? WHERE UUID = ?", amount, uuid);
	}
}
