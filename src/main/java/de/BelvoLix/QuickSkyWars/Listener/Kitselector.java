/*
 * Opens a kit menu when a player right-clicks while holding the kits item. The kit picked in that
 * menu is recorded in one of four Main lists, and the player is removed from the other three, so
 * one kit is held at a time. Both handlers swallow NullPointerException, so an empty hand, an
 * empty slot or an item without meta or a display name is silently ignored.
 */
package de.BelvoLix.QuickSkyWars.Listener;

import de.BelvoLix.QuickSkyWars.Main.Main;
import de.BelvoLix.QuickSkyWars.Utils.KitHelper;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Kitselector implements Listener {



	@EventHandler
	public void onOpenKitSelector(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		try {
			// The name must match exactly, colour codes included. Cancelling stops the held item's
			// normal right-click use.
			if (p.getItemInHand().getItemMeta().getDisplayName().equals("§c➤ §7Kits")
					&& (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
				e.setCancelled(true);
				p.openInventory(KitHelper.OpenKitSelector(p));
			}
		} catch (NullPointerException e1) {
		}
	}

	@EventHandler
	public void onKitSelect(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		try {
			// The menu is recognised only by its title, compared case-insensitively; clicks in any
			// other inventory fall through untouched.
			if (e.getInventory().getName().equalsIgnoreCase("§2Kits")) {

				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cTank")) {
					p.sendMessage(Main.pr + "§7Du hast das §cTank-Kit §7ausgewählt");
					Main.tank.add(p);
					Main.startkit.remove(p);
					Main.zauberer.remove(p);
					Main.bomber.remove(p);
					p.closeInventory();
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cZauberer")) {
					p.sendMessage(Main.pr + "§7Du hast das §cZauberer-Kit §7ausgewählt");
					Main.zauberer.add(p);
					Main.tank.remove(p);
					Main.startkit.remove(p);
					Main.bomber.remove(p);
					p.closeInventory();
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cBomber")) {
					p.sendMessage(Main.pr + "§7Du hast das §cBomber-Kit §7ausgewählt");
					Main.bomber.add(p);
					Main.zauberer.remove(p);
					Main.tank.remove(p);
					Main.startkit.remove(p);
					p.closeInventory();
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cStarter-Kit")) {
					// Order differs from the other branches but the result is the same: only
					// startkit keeps the player.
					p.sendMessage(Main.pr + "§7Du hast das §cStarter-Kit §7ausgewählt");
					Main.bomber.remove(p);
					Main.zauberer.remove(p);
					Main.tank.remove(p);
					Main.startkit.add(p);
					p.closeInventory();
				}

			}
		} catch (NullPointerException e1) {
		}
	}

}
