/*
 * Gives players a team-selection menu: right-clicking while holding an item with the selector
 * display name opens a 27-slot chest that shows eight one-player teams, and clicking a team item
 * there moves the player into that team. Team membership lives in the static player lists on Main,
 * which both handlers read and change. After a successful join, the plugin in the static field is
 * cast to Main to update the player's prefix.
 */
package de.BelvoLix.QuickSkyWars.Listener;

import de.BelvoLix.QuickSkyWars.Main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class TeamselectionListener implements Listener {

	/**
	 * Static so both handlers can reach the plugin. Each new listener instance overwrites it, and
	 * onInvClick casts it to Main, so it must hold the Main plugin before any team is joined.
	 */
	public static Plugin plugin;

	public TeamselectionListener(Plugin plugin) {
		TeamselectionListener.plugin = plugin;
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		
		try{
			// Only a right click, in the air or on a block, with the selector item opens the menu.
			// An item without meta or display name makes this chain throw a NullPointerException,
			// which the catch below swallows, so the event carries on untouched.
			if (p.getItemInHand().getItemMeta().getDisplayName().equals("§c➤ §7Team Auswahl") && (e.getAction() == Action.RIGHT_CLICK_AIR
			|| e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
				// Cancelling stops the held item's normal right-click use, such as placing it,
				// while the menu opens.
				e.setCancelled(true);
				// This title must match the string onInvClick compares against, otherwise clicks
				// in this menu are not handled.
				Inventory inv1 = Bukkit.createInventory(null, 27, "§7Team Auswahl");
				
				// Each of the eight team items is built the same way: a clay block whose display
				// name is the team name and whose lore is filled from that team's list in Main.
				// The menu therefore shows who is in each team at the moment it is opened and does
				// not update while it stays open.
				ItemStack item1 = new ItemStack(Material.STAINED_CLAY, 1, (short) 11);
				ItemMeta meta1 = item1.getItemMeta();
				ArrayList<String> list1 = new ArrayList<>();
				String blau = "";
				for (Player alle : Main.blau) {
					blau = blau + "§7" + alle.getName();
					list1.add(blau);
				}
				meta1.setLore(list1);
				// These display names are the keys onInvClick matches case-insensitively to decide
				// which team was clicked, so changing one here needs the same change there.
				meta1.setDisplayName("§9Blau");
				item1.setItemMeta(meta1);
				
				ItemStack item2 = new ItemStack(Material.STAINED_CLAY, 1, (short) 14);
				ItemMeta meta2 = item2.getItemMeta();
				ArrayList<String> list2 = new ArrayList<>();
				String rot = "";
				for (Player alle : Main.rot) {
					rot = rot + "§7" + alle.getName();
					list2.add(rot);
				}
				meta2.setLore(list2);
				meta2.setDisplayName("§cRot");
				item2.setItemMeta(meta2);
				
				ItemStack item3 = new ItemStack(Material.STAINED_CLAY, 1, (short) 4);
				ItemMeta meta3 = item3.getItemMeta();
				ArrayList<String> list3 = new ArrayList<>();
				String gelb = "";
				for (Player alle : Main.gelb) {
					gelb = gelb + "§7" + alle.getName();
					list3.add(gelb);
				}
				meta3.setLore(list3);
				meta3.setDisplayName("§eGelb");
				item3.setItemMeta(meta3);
				
				ItemStack item4 = new ItemStack(Material.STAINED_CLAY, 1, (short) 13);
				ItemMeta meta4 = item4.getItemMeta();
				ArrayList<String> list4 = new ArrayList<>();
				String gruen = "";
				for (Player alle : Main.gruen) {
					gruen = gruen + "§7" + alle.getName();
					list4.add(gruen);
				}
				meta4.setLore(list4);
				meta4.setDisplayName("§2Grün");
				item4.setItemMeta(meta4);
				
				ItemStack item5 = new ItemStack(Material.STAINED_CLAY, 1, (short) 10);
				ItemMeta meta5 = item5.getItemMeta();
				ArrayList<String> list5 = new ArrayList<>();
				String lila = "";
				for (Player alle : Main.lila) {
					lila = lila + "§7" + alle.getName();
					list5.add(lila);
				}
				meta5.setLore(list5);
				meta5.setDisplayName("§5Lila");
				item5.setItemMeta(meta5);
				
				ItemStack item6 = new ItemStack(Material.STAINED_CLAY, 1, (short) 1);
				ItemMeta meta6 = item6.getItemMeta();
				ArrayList<String> list6 = new ArrayList<>();
				String gold = "";
				for (Player alle : Main.gold) {
					gold = gold + "§7" + alle.getName();
					list6.add(gold);
				}
				meta6.setLore(list6);
				meta6.setDisplayName("§6Gold");
				item6.setItemMeta(meta6);
				
				ItemStack item7 = new ItemStack(Material.STAINED_CLAY, 1, (short) 15);
				ItemMeta meta7 = item7.getItemMeta();
				ArrayList<String> list7 = new ArrayList<>();
				String schwarz = "";
				for (Player alle : Main.schwarz) {
					schwarz = schwarz + "§7" + alle.getName();
					list7.add(schwarz);
				}
				meta7.setLore(list7);
				meta7.setDisplayName("§0Schwarz");
				item7.setItemMeta(meta7);
				
				ItemStack item8 = new ItemStack(Material.STAINED_CLAY, 1, (short) 7);
				ItemMeta meta8 = item8.getItemMeta();
				ArrayList<String> list8 = new ArrayList<>();
				String grau = "";
				for (Player alle : Main.grau) {
					grau = grau + "§7" + alle.getName();
					list8.add(grau);
				}
				meta8.setLore(list8);
				meta8.setDisplayName("§7Grau");
				item8.setItemMeta(meta8);
				
				// In the 27-slot, three-row grid, 4 and 22 centre the top and bottom rows, 9, 11,
				// 15 and 17 spread across the middle row, and 19 and 25 flank the bottom centre.
				inv1.setItem(4, item1);
				inv1.setItem(9, item2);
				inv1.setItem(11, item3);
				inv1.setItem(15, item4);
				inv1.setItem(17, item5);
				inv1.setItem(19, item6);
				inv1.setItem(22, item7);
				inv1.setItem(25, item8);
				
				p.openInventory(inv1);
			}
		} catch (NullPointerException e1) {
		}
	}

	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		
		try{
			// The menu is recognised only by the title given in onInteract, and clicks in any
			// other inventory are left alone.
			if (!e.getInventory().getName().equalsIgnoreCase("§7Team Auswahl")) {
				return;
			}
			// Cancelling every click in the menu keeps its items from being taken or moved,
			// including clicks on empty slots or on non-team items.
			e.setCancelled(true);
			// Each team holds at most one player
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§9Blau")) {
				// This check comes before the size test because a member clicking their own team
				// would otherwise be told it is full, since the team already holds that one
				// player.
				if (Main.blau.contains(p)) {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDu bist bereits in diesem Team");
					return;
				}
				if (Main.blau.size() < 1) {
					// Adding to the chosen list and then removing from the other seven keeps the
					// player in at most one team; removing a player who is not in a list changes
					// nothing. The seven branches below repeat this pattern for their own team and
					// message.
					Main.blau.add(p);
					Main.gelb.remove(p);
					Main.rot.remove(p);
					Main.gruen.remove(p);
					Main.schwarz.remove(p);
					Main.gold.remove(p);
					Main.grau.remove(p);
					Main.lila.remove(p);
					// The menu is closed and the player told the result in every outcome.
					// setPrefix is only called after a successful move, once the lists already
					// hold the new team.
					p.closeInventory();
					p.sendMessage(Main.pr + "§7Du bist nun in Team§8: §9Blau");
					((Main) plugin).setPrefix(p);
				} else {
					p.closeInventory();
					// Reached when another player already occupies the team; the lists stay
					// unchanged.
					p.sendMessage(Main.pr + "§cDieses Team ist bereits voll!");
				}
				return;
			} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cRot")) {
				if (Main.rot.contains(p)) {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDu bist bereits in diesem Team");
					return;
				}
				if (Main.rot.size() < 1) {
					Main.rot.add(p);
					Main.gelb.remove(p);
					Main.blau.remove(p);
					Main.gruen.remove(p);
					Main.schwarz.remove(p);
					Main.gold.remove(p);
					Main.grau.remove(p);
					Main.lila.remove(p);
					p.closeInventory();
					p.sendMessage(Main.pr + "§7Du bist nun in Team§8: §cRot");
					((Main) plugin).setPrefix(p);
				} else {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDieses Team ist bereits voll!");
				}
				return;
			} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eGelb")) {
				if (Main.gelb.contains(p)) {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDu bist bereits in diesem Team");
					return;
				}
				if (Main.gelb.size() < 1) {
					Main.gelb.add(p);
					Main.rot.remove(p);
					Main.blau.remove(p);
					Main.gruen.remove(p);
					Main.schwarz.remove(p);
					Main.gold.remove(p);
					Main.grau.remove(p);
					Main.lila.remove(p);
					p.closeInventory();
					p.sendMessage(Main.pr + "§7Du bist nun in Team§8: §eGelb");
					((Main) plugin).setPrefix(p);
				} else {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDieses Team ist bereits voll!");
				}
				return;
			} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Grün")) {
				if (Main.gruen.contains(p)) {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDu bist bereits in diesem Team");
					return;
				}
				if (Main.gruen.size() < 1) {
					Main.gruen.add(p);
					Main.rot.remove(p);
					Main.blau.remove(p);
					Main.gelb.remove(p);
					Main.schwarz.remove(p);
					Main.gold.remove(p);
					Main.grau.remove(p);
					Main.lila.remove(p);
					p.closeInventory();
					p.sendMessage(Main.pr + "§7Du bist nun in Team§8: §2Grün");
					((Main) plugin).setPrefix(p);
				} else {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDieses Team ist bereits voll!");
				}
				return;
			} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Gold")) {
				if (Main.gold.contains(p)) {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDu bist bereits in diesem Team");
					return;
				}
				if (Main.gold.size() < 1) {
					Main.gold.add(p);
					Main.rot.remove(p);
					Main.blau.remove(p);
					Main.gelb.remove(p);
					Main.schwarz.remove(p);
					Main.gruen.remove(p);
					Main.grau.remove(p);
					Main.lila.remove(p);
					p.closeInventory();
					p.sendMessage(Main.pr + "§7Du bist nun in Team§8: §6Gold");
					((Main) plugin).setPrefix(p);
				} else {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDieses Team ist bereits voll!");
				}
				return;
			} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Grau")) {
				if (Main.grau.contains(p)) {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDu bist bereits in diesem Team");
					return;
				}
				if (Main.grau.size() < 1) {
					Main.grau.add(p);
					Main.rot.remove(p);
					Main.blau.remove(p);
					Main.gelb.remove(p);
					Main.schwarz.remove(p);
					Main.gruen.remove(p);
					Main.gold.remove(p);
					Main.lila.remove(p);
					p.closeInventory();
					p.sendMessage(Main.pr + "§7Du bist nun in Team§8: §7Grau");
					((Main) plugin).setPrefix(p);
				} else {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDieses Team ist bereits voll!");
				}
				return;
			} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0Schwarz")) {
				if (Main.schwarz.contains(p)) {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDu bist bereits in diesem Team");
					return;
				}
				if (Main.schwarz.size() < 1) {
					Main.schwarz.add(p);
					Main.rot.remove(p);
					Main.blau.remove(p);
					Main.gelb.remove(p);
					Main.lila.remove(p);
					Main.gruen.remove(p);
					Main.gold.remove(p);
					Main.grau.remove(p);
					p.closeInventory();
					p.sendMessage(Main.pr + "§7Du bist nun in Team§8: §0Schwarz");
					((Main) plugin).setPrefix(p);
				} else {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDieses Team ist bereits voll!");
				}
				return;
			} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Lila")) {
				if (Main.lila.contains(p)) {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDu bist bereits in diesem Team");
					return;
				}
				if (Main.lila.size() < 1) {
					Main.lila.add(p);
					Main.rot.remove(p);
					Main.blau.remove(p);
					Main.gelb.remove(p);
					Main.schwarz.remove(p);
					Main.gruen.remove(p);
					Main.gold.remove(p);
					Main.grau.remove(p);
					p.closeInventory();
					p.sendMessage(Main.pr + "§7Du bist nun in Team§8: §5Lila");
					((Main) plugin).setPrefix(p);
				} else {
					p.closeInventory();
					p.sendMessage(Main.pr + "§cDieses Team ist bereits voll!");
				}
				return;
			}
		} catch (NullPointerException e1) {
			// Thrown when the clicked slot is empty or its item has no meta or display name. If
			// the null comes from the clicked item, the cancel above has already run, so nothing
			// more happens.
			return;
		}
	}
}
