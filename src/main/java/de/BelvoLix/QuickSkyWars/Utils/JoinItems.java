/*
 * Puts two named items into a player's inventory, the first in slot 2 and the second in slot 6,
 * each with a one-line empty lore. It returns the static inv field as it is, not the player's
 * inventory.
 */
package de.BelvoLix.QuickSkyWars.Utils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JoinItems {

	public static Inventory inv;

	public static Inventory JoinInventory(Player p) {

		ItemStack item1 = new ItemStack(Material.CHEST);
		ItemMeta meta1 = item1.getItemMeta();
		ArrayList<String> list1 = new ArrayList<String>();
		list1.add("");
		meta1.setLore(list1);
		meta1.setDisplayName("§c➤ §7Kits");
		item1.setItemMeta(meta1);

		ItemStack item2 = new ItemStack(Material.BED);
		ItemMeta meta2 = item2.getItemMeta();
		ArrayList<String> list2 = new ArrayList<String>();
		list2.add("");
		meta2.setLore(list2);
		meta2.setDisplayName("§c➤ §7Team Auswahl");
		item2.setItemMeta(meta2);

		// setItem replaces whatever these slots held before.
		p.getInventory().setItem(2, item1);
		p.getInventory().setItem(6, item2);

		return inv;
	}
}
