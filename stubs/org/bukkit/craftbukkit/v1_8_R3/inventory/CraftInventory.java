// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): the plain implementation behind the API types.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * One class for chests, menus and player inventories; only a player's uses the armour slots.
 */
public class CraftInventory implements PlayerInventory {

	private final String title;
	private final ItemStack[] items;
	private ItemStack[] armor = new ItemStack[4];

	public CraftInventory(String title, int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/**
	 * Each item goes into the first empty slot; what finds none is handed back.
	 */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			int slot = Arrays.asList(items).indexOf(null);
			if (slot < 0) {
				left.put(i, add[i]);
			} else {
				items[slot] = add[i];
			}
		}
		return left;
	}

	@Override
	public void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public void setArmorContents(ItemStack[] contents) {
		armor = contents == null ? new ItemStack[4] : contents.clone();
	}

	@Override
	public void setBoots(ItemStack boots) {
		armor[0] = boots;
	}

	@Override
	public void setLeggings(ItemStack leggings) {
		armor[1] = leggings;
	}

	@Override
	public void setChestplate(ItemStack chestplate) {
		armor[2] = chestplate;
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		armor[3] = helmet;
	}

	/**
	 * The filled slots, one a line, then the armour that is worn.
	 */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				s.append("  slot ").append(i).append(": ").append(items[i]).append('\n');
			}
		}
		String[] parts = { "boots", "leggings", "chestplate", "helmet" };
		for (int i = 0; i < 4; i++) {
			if (armor[i] != null) {
				s.append("  ").append(parts[i]).append(": ").append(armor[i]).append('\n');
			}
		}
		return s.toString();
	}
}
