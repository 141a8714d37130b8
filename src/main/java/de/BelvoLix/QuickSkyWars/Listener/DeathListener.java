/*
 * Handles a player's death during a round. The dead player leaves Main.alive and all eight team
 * lists, gets death and loss stats, and becomes a spectator at the spectator spawn, with a
 * broadcast that names the killer when there is one. Once one player is left alive, every online
 * player is reset and sent to the lobby, the survivor gets a win and 100 coins, and
 * CountdownHandler.endCount() starts the shutdown countdown.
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
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;

public class DeathListener implements Listener {

	public static Plugin plugin;

	/**
	 * The static field is shared, so each new listener replaces it for all; it must be the Main
	 * instance because setPrefix is reached through a cast.
	 */
	public DeathListener(Plugin plugin) {
		this.plugin = plugin;
	}

	File file = new File("plugins/QuickSkyWars/", "Location.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@EventHandler
	public void ondeath(PlayerDeathEvent e) {
		Player death = e.getEntity();
		// getKiller is null unless a player caused the death, which picks the message and whether
		// a kill is counted.
		Player killer = death.getKiller();
		e.setDeathMessage(null);
		if (killer != null) {
			// The config text is a template: & turns into the § colour marker, then %death% and
			// %killer% take the display names.
			String deathe = plugin.getConfig().getString("Messages.Death").replace("&", "§");
			deathe = deathe.replace("%death%", death.getDisplayName());
			deathe = deathe.replace("%killer%", killer.getDisplayName());
			// Removed before the broadcast, so the remaining count already leaves the dead player
			// out.
			Main.alive.remove(death);
			Bukkit.broadcastMessage(Main.pr + deathe);
			Bukkit.broadcastMessage(Main.pr + "§6" + Main.alive.size() + "§7 verbleibende Spieler.");
			// Stats are keyed by UUID string: the dead player gets one death and one loss, the
			// killer one kill.
			StatsAPI.addDeaths(death.getUniqueId().toString(), 1);
			StatsAPI.addLose(death.getUniqueId().toString(), 1);
			StatsAPI.addKills(killer.getUniqueId().toString(), 1);
			death.sendMessage(Main.pr + "§7Du bist nun Spectator!");
			death.teleport(getSPEC());
			Main.blau.remove(death);
			Main.gelb.remove(death);
			Main.rot.remove(death);
			Main.gruen.remove(death);
			Main.schwarz.remove(death);
			Main.gold.remove(death);
			Main.grau.remove(death);
			Main.lila.remove(death);
			Main.spec.add(death);
			death.setGameMode(GameMode.SPECTATOR);
			((Main) plugin).setPrefix(death);

		} else {
			// Same steps without a killer: Messages.Death2 has only %death%, and no kill is
			// counted.
			String deathalone = plugin.getConfig().getString("Messages.Death2").replace("&", "§");
			deathalone = deathalone.replace("%death%", death.getDisplayName());
			Main.alive.remove(death);
			Bukkit.broadcastMessage(Main.pr + deathalone);
			Bukkit.broadcastMessage(Main.pr + "§6" + Main.alive.size() + "§7 verbleibende Spieler.");
			StatsAPI.addDeaths(death.getUniqueId().toString(), 1);
			StatsAPI.addLose(death.getUniqueId().toString(), 1);
			death.sendMessage(Main.pr + "§7Du bist nun Spectator!");
			death.teleport(getSPEC());
			Main.blau.remove(death);
			Main.gelb.remove(death);
			Main.rot.remove(death);
			Main.gruen.remove(death);
			Main.schwarz.remove(death);
			Main.gold.remove(death);
			Main.grau.remove(death);
			Main.lila.remove(death);
			Main.spec.add(death);
			death.setGameMode(GameMode.SPECTATOR);
			((Main) plugin).setPrefix(death);
		}
		// Only the count is checked, not whether the dead player was in alive, so any death while
		// one player remains runs this block again and starts another endCount task.
		if (Main.alive.size() == 1) {
			Gamestate.setGamestate(Gamestate.ENDLOBBY);
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.teleport(getLobby());
				all.setHealth(20);
				all.setFoodLevel(20);
				all.getInventory().clear();
				all.getInventory().setArmorContents(null);
				all.setGameMode(GameMode.SURVIVAL);
			}
			// Runs for the single remaining player, filling %player% in Setup.Win with their
			// display name, so endCount() is called once.
			for (Player win : Main.alive) {
				String winner = plugin.getConfig().getString("Setup.Win").replace("&", "§");
				winner = winner.replace("%player%", win.getDisplayName());
				StatsAPI.addWin(win.getUniqueId().toString(), 1);
				CoinsAPI.addCoins(win.getUniqueId().toString(), 100);
				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(winner);
				Bukkit.broadcastMessage(" ");
				CountdownHandler.endCount();
			}
		}
	}

	/**
	 * A dead player cannot be teleported, and the respawn would put them at the world spawn, so a
	 * spectator respawns where ondeath sends them: at the spectator spawn, or in the lobby once the
	 * round has ended.
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		if (Main.spec.contains(e.getPlayer())) {
			if (Gamestate.getCurrentGamestate() == Gamestate.INGAME) {
				e.setRespawnLocation(getSPEC());
			} else {
				e.setRespawnLocation(getLobby());
			}
		}
	}

	/**
	 * Built from the Lobby keys the same way as the spawn getters: missing numbers read as 0, and
	 * an unloaded world name leaves the Location without a world.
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

	/**
	 * Used for dying players and for spectators who respawn while the state is INGAME.
	 */
	public Location getSPEC() {
		Location loc = null;
		String world = cfg.getString("SPECWorld");
		double x = cfg.getDouble("SPECX");
		double y = cfg.getDouble("SPECY");
		double z = cfg.getDouble("SPECZ");
		float yaw = (float) cfg.getDouble("SPECYAW");
		float pitch = (float) cfg.getDouble("SPECPITCH");
		loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
		return loc;
	}

}
