package de.BelvoLix.QuickSkyWars.Commands;

import de.BelvoLix.QuickSkyWars.Listener.CountdownHandler;
import de.BelvoLix.QuickSkyWars.Main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Start implements CommandExecutor {

	/**
	 * Every path returns true, so Bukkit never adds the usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Falls Comandsender keine Instanz von player hat
		if(!(sender instanceof Player)) {
			return true;
		}

		Player p = (Player) sender;

		// CMD Permission
		if(!p.hasPermission("quickskywars.start")) {
			p.sendMessage(Main.pr + "§cKeine Rechte");
			return true;
		}

		// Length Check
		if(args.length != 0) {
			p.sendMessage(Main.pr + "§cFehler! §7Benutze: /start");
			return true;
		}

		// With 7 to 30 seconds left, the timer is cut to 3. At 6 or less, the game is reported as
		// already starting.
		if(CountdownHandler.countdown <= 30) { //<=30 sek auf dem timer
			if(CountdownHandler.countdown > 6) { //Nur Countdown starten wenn >6 sec auf dem Timer
				// Countdown() below cancels the running countdown's task before it starts the new one.
				CountdownHandler.Finish();
				CountdownHandler.countdown = 3; //neuen countdown auf 3 setzten
				CountdownHandler.Countdown(); //CountdownRelaod
			}else {
				p.sendMessage(Main.pr + "§cDas Spiel startet bereits.");
			}
		}else
			if(CountdownHandler.countdown > 6) { //Nur Countdown starten wenn >6 sec auf dem Timer
				CountdownHandler.Countdown(); //CountdownRelaod
			}


		return true;
	}

}
