// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): only what QuickSkyWars calls.
package org.bukkit;

/**
 * The materials that the plugin names, with their numeric ids.
 */
public enum Material {
	AIR(0), STONE(1), WOOD(5), GLASS(20), LAPIS_BLOCK(22), WEB(30), BRICK(45), CHEST(54), ENCHANTMENT_TABLE(116),
	TRAPPED_CHEST(146), STAINED_CLAY(159), IRON_PICKAXE(257), APPLE(260), BOW(261), ARROW(262), IRON_INGOT(265),
	IRON_SWORD(267), WOOD_SWORD(268), WOOD_AXE(271), STONE_SWORD(272), STONE_AXE(275), DIAMOND_SWORD(276),
	DIAMOND_PICKAXE(278), GOLD_AXE(286), BREAD(297), LEATHER_LEGGINGS(300), CHAINMAIL_LEGGINGS(304),
	CHAINMAIL_BOOTS(305), IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309),
	DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), GOLD_CHESTPLATE(315),
	GOLD_LEGGINGS(316), GOLDEN_APPLE(322), SNOW_BALL(332), EGG(344), BED(355), COOKED_BEEF(364), EXP_BOTTLE(384);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	@Deprecated
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
