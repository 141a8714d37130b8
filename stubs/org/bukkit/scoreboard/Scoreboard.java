// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): only what QuickSkyWars calls.
package org.bukkit.scoreboard;

public interface Scoreboard {

	Team registerNewTeam(String name);

	Team getTeam(String name);

	Objective registerNewObjective(String name, String criteria);

	Objective getObjective(String name);
}
