/*
 * Gives chests and trapped chests random loot the first time a player right-clicks them, and
 * reopens the same inventory on later clicks. Both handlers store the generated inventories in
 * Main.randomchest, keyed by the block's Location, so each location is filled once for as long as
 * its entry stays. Every PlayerInteractEvent reaches both handlers, and each one acts only on its
 * own block material. The handler cancels the vanilla opening and shows a virtual 27-slot chest
 * instead. The enchanted entries in the loot pools are built with createItem.
 */
package de.BelvoLix.QuickSkyWars.Listener;

import de.BelvoLix.QuickSkyWars.Main.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class ChestRandom implements Listener {

	/**
	 * Static field set by the constructor, so the most recently constructed instance's plugin is
	 * the one kept; nothing in this class reads it.
	 */
	public static Plugin plugin;
	
	public ChestRandom(Plugin plugin) {
		ChestRandom.plugin = plugin;
	}
	
	@EventHandler
	public void onInteractChest(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		try {
			// Only right-clicks on a block pass this check; clicks in the air or left-clicks are
			// ignored.
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if(e.getClickedBlock().getType() == Material.CHEST) {
					// Every player who opens this location gets the same Inventory object, so
					// items one player takes are gone for everyone.
					if(Main.randomchest.containsKey(e.getClickedBlock().getLocation())) {
						p.openInventory(Main.randomchest.get(e.getClickedBlock().getLocation()));
						e.setCancelled(true);
					} else {
						// Cancelling stops the block's real contents from opening, so the open
						// sound is played here by hand at volume 10 and pitch 1.
						e.setCancelled(true);
						p.playSound(p.getLocation(), Sound.CHEST_OPEN, 10, 1);
						Random rnd = new Random();
						// nextInt(15) yields 0 to 14; a 0 skips the fill loop and leaves the chest
						// empty.
						int count = rnd.nextInt(15);
						// A CHEST-type inventory has 27 slots, which is why slots below are drawn
						// with nextInt(27).
						Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST);
						
						// The pool is rebuilt for every new chest and has 42 entries. A duplicated
						// entry doubles its odds: IRON_CHESTPLATE appears twice, so each draw
						// picks it with probability 2/42.
						List<ItemStack> items = new ArrayList<ItemStack>();
								items.add(new ItemStack(Material.APPLE));
								items.add(new ItemStack(Material.IRON_PICKAXE));
								items.add(new ItemStack(Material.GOLD_AXE));
								items.add(new ItemStack(Material.IRON_CHESTPLATE));
								items.add(new ItemStack(Material.IRON_CHESTPLATE));
								items.add(new ItemStack(Material.DIAMOND_HELMET));
								items.add(new ItemStack(Material.GOLD_LEGGINGS));
								items.add(new ItemStack(Material.GOLD_LEGGINGS));
								items.add(new ItemStack(Material.LEATHER_LEGGINGS));
								items.add(new ItemStack(Material.LEATHER_LEGGINGS));
								items.add(new ItemStack(Material.CHAINMAIL_LEGGINGS));
								items.add(new ItemStack(Material.CHAINMAIL_BOOTS));
								items.add(new ItemStack(Material.CHAINMAIL_BOOTS));
								items.add(new ItemStack(Material.IRON_BOOTS));
								items.add(new ItemStack(Material.IRON_BOOTS));
								items.add(new ItemStack(Material.DIAMOND_CHESTPLATE));
								items.add(new ItemStack(Material.DIAMOND_CHESTPLATE));
								items.add(new ItemStack(Material.STONE_SWORD));
								items.add(new ItemStack(Material.STONE_SWORD));
								items.add(new ItemStack(Material.STONE, 22));
								items.add(new ItemStack(Material.BREAD, 3));
								items.add(new ItemStack(Material.IRON_INGOT, 3));
								items.add(new ItemStack(Material.WEB, 3));
								items.add(new ItemStack(Material.WEB, 3));
								items.add(new ItemStack(Material.COOKED_BEEF, 8));
								items.add(new ItemStack(Material.COOKED_BEEF, 8));
								items.add(new ItemStack(Material.WOOD, 32));
								items.add(new ItemStack(Material.GLASS, 17));
								items.add(new ItemStack(Material.IRON_LEGGINGS));
								items.add(new ItemStack(Material.EXP_BOTTLE, 9));
								items.add(new ItemStack(Material.EXP_BOTTLE, 9));
								items.add(new ItemStack(Material.SNOW_BALL, 3));
								items.add(new ItemStack(Material.SNOW_BALL, 3));
								items.add(new ItemStack(Material.DIAMOND_SWORD));
								items.add(new ItemStack(Material.BRICK, 32));
								items.add(new ItemStack(Material.BRICK, 32));
								items.add(new ItemStack(Material.STONE, 64));
								items.add(new ItemStack(Material.STONE, 64));
								items.add(createItem(Material.DIAMOND_PICKAXE, 1, 0, null, Enchantment.DIG_SPEED, true, 1));
								items.add(createItem(Material.GOLD_CHESTPLATE, 1, 0, null, Enchantment.PROTECTION_ENVIRONMENTAL, true, 1));
								items.add(createItem(Material.STONE_SWORD, 1, 0, null, Enchantment.DAMAGE_ALL, true, 1));
								items.add(createItem(Material.WOOD_SWORD, 1, 0, null, Enchantment.DAMAGE_ALL, true, 1));
						// Slot and item are drawn independently on each pass, so a later draw can
						// overwrite an earlier one. The chest therefore ends up holding at most
						// count stacks and possibly fewer. For example, count 3 with slots 5, 5,
						// 12 leaves 2 filled slots.
						while(count != 0) {
							count--;
							Random slotRandom = new Random();
							int slot = slotRandom.nextInt(27);
							int itemIndex = slotRandom.nextInt(items.size());
							inv.setItem(slot, items.get(itemIndex));
						}
						// The inventory is stored before it is opened, so the next click at this
						// location takes the containsKey branch.
						Main.randomchest.put(e.getClickedBlock().getLocation(), inv);
						p.openInventory(Main.randomchest.get(e.getClickedBlock().getLocation()));
					}
				}
			}
		}catch(NullPointerException ex) {
			return;
		}
	}
	
	/**
	 * Follows the same flow as onInteractChest for trapped chests, but draws from its own pool
	 * with more enchanted armour.
	 */
	@EventHandler
	public void onInteractRedstoneChest(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		try {
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if(e.getClickedBlock().getType() == Material.TRAPPED_CHEST) {
					if(Main.randomchest.containsKey(e.getClickedBlock().getLocation())) {
						p.openInventory(Main.randomchest.get(e.getClickedBlock().getLocation()));
						e.setCancelled(true);
					} else {
						e.setCancelled(true);
						p.playSound(p.getLocation(), Sound.CHEST_OPEN, 10, 1);
						Random rnd = new Random();
						// Draws a count from 0 to 14, as for normal chests.
						int count = rnd.nextInt(15);
						Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST);
						
						// This pool has 35 entries. Drawing the AIR entry leaves its slot empty,
						// or empties it if an earlier draw filled that slot.
						List<ItemStack> items = new ArrayList<ItemStack>();
								items.add(new ItemStack(Material.APPLE));
								items.add(new ItemStack(Material.IRON_SWORD));
								items.add(new ItemStack(Material.IRON_BOOTS));
								items.add(new ItemStack(Material.IRON_HELMET));
								items.add(new ItemStack(Material.IRON_LEGGINGS));
								items.add(new ItemStack(Material.IRON_CHESTPLATE));
								items.add(new ItemStack(Material.LAPIS_BLOCK));
								items.add(new ItemStack(Material.AIR));
								items.add(new ItemStack(Material.BOW));
								items.add(new ItemStack(Material.ARROW, 5));
								items.add(new ItemStack(Material.GOLDEN_APPLE, 3));
								items.add(new ItemStack(Material.DIAMOND_SWORD));
								items.add(new ItemStack(Material.EXP_BOTTLE, 15));
								items.add(new ItemStack(Material.WEB, 3));
								items.add(new ItemStack(Material.COOKED_BEEF, 8));
								items.add(new ItemStack(Material.COOKED_BEEF, 8));
								items.add(new ItemStack(Material.WOOD, 32));
								items.add(new ItemStack(Material.GLASS, 17));
								items.add(new ItemStack(Material.IRON_LEGGINGS));
								items.add(new ItemStack(Material.EXP_BOTTLE, 9));
								items.add(new ItemStack(Material.EXP_BOTTLE, 9));
								items.add(new ItemStack(Material.SNOW_BALL, 3));
								items.add(new ItemStack(Material.SNOW_BALL, 3));
								items.add(new ItemStack(Material.DIAMOND_SWORD));
								items.add(new ItemStack(Material.BRICK, 32));
								items.add(new ItemStack(Material.BRICK, 32));
								items.add(new ItemStack(Material.STONE, 64));
								items.add(new ItemStack(Material.STONE, 64));
								items.add(createItem(Material.DIAMOND_HELMET, 1, 0, null, Enchantment.PROTECTION_ENVIRONMENTAL, true, 1));
								items.add(createItem(Material.DIAMOND_PICKAXE, 1, 0, null, Enchantment.DIG_SPEED, true, 1));
								items.add(createItem(Material.IRON_CHESTPLATE, 1, 0, null, Enchantment.PROTECTION_ENVIRONMENTAL, true, 1));
								items.add(createItem(Material.GOLD_CHESTPLATE, 1, 0, null, Enchantment.PROTECTION_ENVIRONMENTAL, true, 1));
								items.add(createItem(Material.DIAMOND_CHESTPLATE, 1, 0, null, Enchantment.PROTECTION_ENVIRONMENTAL, true, 1));
								items.add(createItem(Material.DIAMOND_SWORD, 1, 0, null, Enchantment.DAMAGE_ALL, true, 1));
								items.add(createItem(Material.STONE_SWORD, 1, 0, null, Enchantment.DAMAGE_ALL, true, 1));
						// Slots can be overwritten here as well, so the number of filled slots is
						// at most count.
						while(count != 0) {
							count--;
							Random slotRandom = new Random();
							int slot = slotRandom.nextInt(27);
							int itemIndex = slotRandom.nextInt(items.size());
							inv.setItem(slot, items.get(itemIndex));
						}
						// Trapped chests share the map with normal chests, so each location has
						// one inventory regardless of block type.
						Main.randomchest.put(e.getClickedBlock().getLocation(), inv);
						p.openInventory(Main.randomchest.get(e.getClickedBlock().getLocation()));
					}
				}
			}
		}catch(NullPointerException ex) {
			return;
		}
	}
	
	/**
	 * Builds one item with a single enchantment at level höhe. ignoreLevelRestriction is passed to
	 * addEnchant and lets the level exceed the enchantment's normal maximum. A null Name keeps the
	 * default item name.
	 */
	public static ItemStack createItem(Material mat, int amount, int shortid, String Name, Enchantment ench, boolean ignoreLevelRestriction, int höhe) {
		// The int is narrowed to the short data value, so values outside the short range wrap.
		// Every call here passes 0.
		short shortValue = (short) shortid;
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(mat, amount, shortValue);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Name);
		// Every call in this class passes level 1 with the restriction ignored.
		meta.addEnchant(ench, höhe, ignoreLevelRestriction);
		item.setItemMeta(meta);
		return item;
	}
}
