/*
 * Builds a fresh 27-slot kit menu on each call, placing four kit icons whose lore lists their
 * equipment. The method returns the menu without opening it, so the caller has to show it to the
 * player. The local inv declared inside the method hides the static field of the same name, so
 * that field is never set here.
 */
package de.BelvoLix.QuickSkyWars.Utils;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitHelper {

	public static Inventory inv;

	public static Inventory OpenKitSelector(Player p) {

		// The size must be a multiple of 9; 27 gives three rows of nine slots.
		Inventory inv = Bukkit.createInventory(null, 27, "§2Kits");

		ItemStack item1 = new ItemStack(Material.WOOD_AXE);
		ItemMeta meta1 = item1.getItemMeta();
		ArrayList<String> list1 = new ArrayList<String>();
		list1.add("§eAusrüstung:");
		list1.add("§71 Steinschwert");
		list1.add("§71 Eisenspitzhacke");
		list1.add("§71 Steinaxt");
		list1.add("§732 Ziegel");
		meta1.setLore(list1);
		meta1.setDisplayName("§cStarter-Kit");
		item1.setItemMeta(meta1);

		ItemStack item3 = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta meta3 = item3.getItemMeta();
		ArrayList<String> list3 = new ArrayList<String>();
		list3.add("§eAusrüstung:");
		list3.add("§733 Ziegel");
		list3.add("§71 Eisenbrustplatte");
		list3.add("§71 Diamandhose");
		list3.add("§71 Diamandschuhe");
		list3.add("§71 Diamandhelm");
		meta3.setLore(list3);
		meta3.setDisplayName("§cTank");
		item3.setItemMeta(meta3);

		ItemStack item4 = new ItemStack(Material.ENCHANTMENT_TABLE);
		ItemMeta meta4 = item4.getItemMeta();
		ArrayList<String> list4 = new ArrayList<String>();
		list4.add("§eAusrüstung:");
		list4.add("§732 EXP Flaschen");
		list4.add("§71 Zaubertisch");
		meta4.setLore(list4);
		meta4.setDisplayName("§cZauberer");
		item4.setItemMeta(meta4);

		ItemStack item7 = new ItemStack(Material.EGG);
		ItemMeta meta7 = item7.getItemMeta();
		ArrayList<String> list7 = new ArrayList<String>();
		list7.add("§eAusrüstung:");
		// Lore lines are shown in the order they are added, so the equipment header comes before
		// the special-effect lines.
		list7.add("§73 Schnebälle");
		list7.add("§7§5Sondereffekt:");
		list7.add("§7§9§oSchnebälle Explodieren");
		list7.add("§7§9§owenn sie geworfen wurden");
		meta7.setLore(list7);
		meta7.setDisplayName("§cBomber");
		item7.setItemMeta(meta7);
		
		// Slots 0 to 2 sit at the start of the first row, and slot 18 (2 × 9) is the first slot of
		// the third row.
		inv.setItem(0, item1);
		inv.setItem(1, item3);
		inv.setItem(2, item4);
		inv.setItem(18, item7);

		return inv;
	}
}
