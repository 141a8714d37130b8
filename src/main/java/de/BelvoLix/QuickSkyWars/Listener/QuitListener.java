/*
 * On quit, removes the leaver from the eight team lists and Main.alive, then ends a running round
 * if one alive player remains. In that case everyone is reset and sent to the lobby, the survivor
 * gets a win, 100 coins and a broadcast, and the end countdown starts. The quit message is
 * broadcast only when the state is not INGAME.
 */
package de.BelvoLix.QuickSkyWars.Listener;

import de.BelvoLix.QuickSkyWars.Enum.Gamestate;
import de.BelvoLix.QuickSkyWars.Main.Main;
import de.BelvoLix.QuickSkyWars.MySQL.CoinsAPI;
import de.BelvoLix.QuickSkyWars.MySQL.StatsAPI;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

public class QuitListener implements Listener {

	public static Plugin plugin;

	public QuitListener(Plugin plugin) {
		QuitListener.plugin = plugin;
	}

	File file = new File("plugins/QuickSkyWars/", "Location.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		String quit = plugin.getConfig().getString("Messages.Quit").replace("&", "§");
		quit = quit.replace("%player%", e.getPlayer().getName());
		e.setQuitMessage(null);
		// The leaver is taken out of every team and the alive list before the count below is
		// checked.
		Main.blau.remove(p);
		Main.gelb.remove(p);
		Main.rot.remove(p);
		Main.gruen.remove(p);
		Main.schwarz.remove(p);
		Main.gold.remove(p);
		Main.grau.remove(p);
		Main.lila.remove(p);
		Main.alive.remove(p);
		
		// Exactly one player left in the alive list ends a running round. Everyone online is
		// healed, cleared, set to survival and sent to the lobby.
		if(Main.alive.size() == 1 && Gamestate.getCurrentGamestate() == Gamestate.INGAME) {
			// The state changes before the check at the end, so the quit that ends a round does
			// get its quit message broadcast.
			Gamestate.setGamestate(Gamestate.ENDLOBBY);
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.teleport(getLobby());
				all.setHealth(20.0);
				all.setFoodLevel(20);
				all.getInventory().clear();
				all.getInventory().setArmorContents(null);
				all.setGameMode(GameMode.SURVIVAL);
				
			}
			// Alive has exactly one entry here, so the body and endCount run once.
			for(Player win : Main.alive) {
				String winner = plugin.getConfig().getString("Setup.Win").replace("&", "§");
				winner = winner.replace("%player%", win.getDisplayName());
				// Stats and coins are keyed by the UUID as a string.
				StatsAPI.addWin(win.getUniqueId().toString(), 1);
				CoinsAPI.addCoins(win.getUniqueId().toString(), 100);
				Bukkit.broadcastMessage(winner);
				CountdownHandler.endCount();
			}

			
		}

		
		
		// During a running round the quit is silent and nothing is broadcast.
		if (Gamestate.getCurrentGamestate() == Gamestate.INGAME) {
			e.setQuitMessage(null);
			return;

		}
		Bukkit.broadcastMessage(quit);

	}

	/**
	 * Reads the same keys as JoinListener.getLobby, but from this listener's own copy of
	 * Location.yml loaded at construction.
	 */
	public Location getLobby() {
		Location loc = null;
		String world = cfg.getString("LobbyWorld");
		double x = cfg.getDouble("LobbyX");
		double y = cfg.getDouble("LobbyY");
		double z = cfg.getDouble("LobbyZ");
		float yaw = (float) cfg.getDouble("LobbyYAW");
		float pitch = (float) cfg.getDouble("LobbyPITCH");
		loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
		return loc;
	}

}
