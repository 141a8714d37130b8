// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): the plain implementation behind the API types.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemMeta implements ItemMeta {

	private String displayName;
	private List<String> lore;
	private final Map<String, Integer> enchants = new LinkedHashMap<String, Integer>();

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// Ignores the flag and always returns true; Bukkit refuses out-of-range levels unless the
		// flag is set.
		enchants.put(ench.getName(), level);
		return true;
	}

	@Override
	public String toString() {
		return (displayName != null ? "\"" + displayName + "\"" : "") + (lore != null ? " lore " + lore : "")
				+ (enchants.isEmpty() ? "" : " enchanted " + enchants);
	}
}
