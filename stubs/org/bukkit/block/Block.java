// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): only what QuickSkyWars calls.
package org.bukkit.block;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public interface Block {

	Material getType();

	@Deprecated
	int getTypeId();

	@Deprecated
	byte getData();

	@Deprecated
	boolean setTypeId(int type);

	void setType(Material type);

	@Deprecated
	void setData(byte data);

	World getWorld();

	int getX();

	int getY();

	int getZ();

	Location getLocation();

	Collection<ItemStack> getDrops();
}
