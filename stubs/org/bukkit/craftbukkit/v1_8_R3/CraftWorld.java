// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): the plain implementation behind the API types.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * A world of blocks and nothing else: every block not set is air. Changes are printed.
 */
public class CraftWorld implements World {

	private final CraftServer server;
	private final String name;
	private final Map<String, int[]> blocks = new HashMap<String, int[]>();

	public CraftWorld(CraftServer server, String name) {
		this.server = server;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public CraftBlock getBlockAt(int x, int y, int z) {
		return new CraftBlock(x, y, z);
	}

	/**
	 * Where players join and respawn: 0 64 0.
	 */
	public Location getSpawnLocation() {
		// Always 0, 64, 0 in this stub; a Bukkit world returns its stored spawn point, which can
		// be changed.
		return new Location(this, 0, 64, 0, 0, 0);
	}

	@Override
	public boolean createExplosion(Location loc, float power) {
		// Only prints and reports success; Bukkit's explosion breaks blocks and hurts entities.
		server.print("Explosion at " + loc + ", power " + power);
		return true;
	}

	public class CraftBlock implements Block {

		private final int x;
		private final int y;
		private final int z;

		CraftBlock(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		private String key() {
			return x + " " + y + " " + z;
		}

		private int[] state() {
			int[] state = blocks.get(key());
			return state != null ? state : new int[2];
		}

		/**
		 * Sets the block's type with data 0, printing the change when print is set.
		 */
		public void set(int id, boolean print) {
			if (print) {
				server.print("Block " + name + " " + key() + ": " + getType() + " -> " + Material.getMaterial(id));
			}
			blocks.put(key(), new int[] { id, 0 });
		}

		@Override
		public Material getType() {
			return Material.getMaterial(getTypeId());
		}

		@Override
		public int getTypeId() {
			return state()[0];
		}

		@Override
		public byte getData() {
			return (byte) state()[1];
		}

		@Override
		public boolean setTypeId(int type) {
			set(type, true);
			return true;
		}

		@Override
		public void setType(Material type) {
			set(type.getId(), true);
		}

		@Override
		public void setData(byte data) {
			blocks.put(key(), new int[] { getTypeId(), data });
		}

		@Override
		public World getWorld() {
			return CraftWorld.this;
		}

		@Override
		public int getX() {
			return x;
		}

		@Override
		public int getY() {
			return y;
		}

		@Override
		public int getZ() {
			return z;
		}

		@Override
		public Location getLocation() {
			return new Location(CraftWorld.this, x, y, z, 0, 0);
		}

		@Override
		public Collection<ItemStack> getDrops() {
			Collection<ItemStack> drops = new ArrayList<ItemStack>();
			if (getType() != Material.AIR) {
				drops.add(new ItemStack(getType()));
			}
			return drops;
		}

		public boolean breakNaturally() {
			if (getType() == Material.AIR) {
				return false;
			}
			set(0, true);
			return true;
		}
	}
}
