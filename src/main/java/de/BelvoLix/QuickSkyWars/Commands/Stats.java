/*
 * Shows a player's SkyWars statistics in chat, either the sender's own or those of a player named
 * in the argument. Kills, deaths, wins and losses come from StatsAPI and coins from CoinsAPI, each
 * looked up by the player's UUID string. Two ratios are derived from them and rounded to two
 * decimals. Both branches send the same ten-line block and differ only in whose UUID and name they
 * use.
 */
package de.BelvoLix.QuickSkyWars.Commands;

import de.BelvoLix.QuickSkyWars.MySQL.CoinsAPI;
import de.BelvoLix.QuickSkyWars.MySQL.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stats implements CommandExecutor
{

	/**
	 * With no arguments this shows the sender's own stats, and with one argument another player's.
	 * Any other argument count sends only the usage.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		if(!(sender instanceof Player))
		{
			return true;
		}
		Player p = (Player)sender;
		if(cmd.getName().equalsIgnoreCase("stats"))
		{
			if(args.length == 0)
			{
				int deaths = StatsAPI.getDeaths(p.getUniqueId().toString());
				int kills = StatsAPI.getKills(p.getUniqueId().toString());
				int wins = StatsAPI.getWins(p.getUniqueId().toString());
				int lose = StatsAPI.getLoses(p.getUniqueId().toString());
				int coins = CoinsAPI.getCoins(p.getUniqueId().toString());
				// The double cast makes this floating-point division. With zero losses it gives
				// Infinity, or NaN if wins are also zero, and nothing is thrown.
				double wkd = (double) wins / lose;
				// Rounds to two decimals: 7 wins and 3 losses give 2.333..., times 100 is 233.33,
				// rounded to 233, and divided by 100 gives 2.33. Math.round turns NaN into 0 and
				// Infinity into Long.MAX_VALUE.
				double WKDR = Math.round(wkd*100.0)/100.0;
				double kd = (double) kills / deaths;
				double KDR = Math.round(kd*100.0)/100.0;
				p.sendMessage("§7-= §eStats von §6" + p.getName() + " §7=-");
				p.sendMessage(" ");
				p.sendMessage("§7Kills§8: §a" + kills);
				p.sendMessage("§7Tode§8: §a" + deaths);
				p.sendMessage("§7K/D§8: §a" + KDR);
				p.sendMessage("§7Gewonnen§8: §a" + wins);
				p.sendMessage("§7Coins§8: §a" + coins);
				// The value shown as Prozent is the win-to-loss ratio from above and is not
				// multiplied by 100.
				p.sendMessage("§7Gewinn Wahrscheinligkeit§8: §a" + WKDR + " §7Prozent");
				p.sendMessage(" ");
 				p.sendMessage("§7§3--------------------");
			}
			if(args.length == 1)
			{
				// The name is resolved to an OfflinePlayer, so the target need not be online. Its
				// UUID keys all five lookups below.
				OfflinePlayer target=Bukkit.getOfflinePlayer(args[0]);
				int deaths = StatsAPI.getDeaths(target.getUniqueId().toString());
				int kills = StatsAPI.getKills(target.getUniqueId().toString());
				int wins = StatsAPI.getWins(target.getUniqueId().toString());
				int coins = CoinsAPI.getCoins(target.getUniqueId().toString());
				int lose = StatsAPI.getLoses(target.getUniqueId().toString());
				double wkd = (double) wins / lose;
				double WKDR = Math.round(wkd*100.0)/100.0;
				double kd = (double) kills / deaths;
				double KDR = Math.round(kd*100.0)/100.0;
				p.sendMessage("§7-= §eStats von §6" + target.getName() + " §7=-");
				p.sendMessage(" ");
				p.sendMessage("§7Kills§8: §a" + kills);
				p.sendMessage("§7Tode§8: §a" + deaths);
				p.sendMessage("§7K/D§8: §a" + KDR);
				p.sendMessage("§7Gewonnen§8: §a" + wins);
				p.sendMessage("§7Coins§8: §a" + coins);
				p.sendMessage("§7Gewinn Wahrscheinligkeit§8: §a" + WKDR + " §7Prozent");
				p.sendMessage(" ");
 				p.sendMessage("§7§3--------------------");
			}
		}

		// Returning false makes Bukkit also send the command's usage text, so only a wrong
		// argument count gets it.
		return args.length <= 1;
	}

}
