// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): only what QuickSkyWars calls.
package org.bukkit.scoreboard;

public interface Score {

	void setScore(int score);
}
