// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): only what QuickSkyWars calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares only a few of Bukkit's Player methods.
 */
public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

	String getDisplayName();

	boolean teleport(Location location);

	void setLevel(int level);

	void setFoodLevel(int value);

	void setHealth(double health);

	Player getKiller();

	void hidePlayer(Player player);

	void setScoreboard(Scoreboard scoreboard);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
