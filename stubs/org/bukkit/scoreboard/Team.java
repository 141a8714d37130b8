// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): only what QuickSkyWars calls.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Team {

	void setPrefix(String prefix);

	@Deprecated
	void addPlayer(OfflinePlayer player);
}
