/*
 * Answers the coins command by looking up the sender's balance by UUID in the database and sending
 * it back as a chat message.
 */
package de.BelvoLix.QuickSkyWars.Commands;

import de.BelvoLix.QuickSkyWars.Main.Main;
import de.BelvoLix.QuickSkyWars.MySQL.CoinsAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Coins implements CommandExecutor {

	/**
	 * Tells the sender their own coin balance.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console senders get no reply, but returning true still stops Bukkit from printing the
		// usage text.
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("coins")) {
			int coins = CoinsAPI.getCoins(p.getUniqueId().toString());
			p.sendMessage(Main.pr + "§7Du hast §6" + coins + " §7Coins.");
		}
		return true;
	}
}
