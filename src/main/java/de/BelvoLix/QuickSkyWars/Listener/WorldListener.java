/*
 * Keeps spectators from falling endlessly: each move a spectator makes below block height 0
 * teleports them to a spectator spawn read from Location.yml.
 */
package de.BelvoLix.QuickSkyWars.Listener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class WorldListener implements Listener {

	/**
	 * The file is read once when the listener is constructed, so later edits to Location.yml are
	 * not seen by getSPEC.
	 */
	File file = new File("plugins/QuickSkyWars/", "Location.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	// Spectators falling below the world are sent back to the spectator spawn
	@EventHandler
	public void onSpec(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.getGameMode() == GameMode.SPECTATOR) {
			if (p.getLocation().getBlockY() >= 0) {
				return;
			} else {
				p.teleport(getSPEC());
			}
		}
	}

	public Location getSPEC() {
		Location loc = null;
		String world = cfg.getString("SPECWorld");
		double x = cfg.getDouble("SPECX");
		double y = cfg.getDouble("SPECY");
		double z = cfg.getDouble("SPECZ");
		// Missing keys read as 0.0, so an unset spawn gives the position 0, 0, 0 with yaw and
		// pitch 0.
		float yaw = (float) cfg.getDouble("SPECYAW");
		float pitch = (float) cfg.getDouble("SPECPITCH");
		loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
		return loc;
	}
}
