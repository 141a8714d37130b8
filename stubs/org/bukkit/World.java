// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): only what QuickSkyWars calls.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

	String getName();

	Block getBlockAt(int x, int y, int z);

	boolean createExplosion(Location loc, float power);
}
