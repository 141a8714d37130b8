package de.BelvoLix.QuickSkyWars.MySQL;

/**
 * One row per player UUID in the table CoinAPI; a player without a row has 0 coins.
 */
public class CoinsAPI {

	public static int getCoins(String uuid) {
		return MySQL.getInt("SELECT COINS FROM CoinAPI WHERE UUID = ?", uuid);
	}

	public static void addCoins(String uuid, int coins) {
		if (MySQL.getInt("SELECT COUNT(*) FROM CoinAPI WHERE UUID = ?", uuid) == 0) {
			MySQL.update("INSERT INTO CoinAPI (UUID, COINS, ULTRACOINS) VALUES (?, 0, 0)", uuid);
		}
		MySQL.update("UPDATE CoinAPI SET COINS = COINS + ? WHERE UUID = ?", coins, uuid);
	}
}
