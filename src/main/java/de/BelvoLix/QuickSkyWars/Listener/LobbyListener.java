/*
 * Allows damage, block placing and breaking, item drops, inventory clicks and hunger changes only
 * while the state is INGAME; in every other state each of these events is cancelled.
 */
package de.BelvoLix.QuickSkyWars.Listener;

import de.BelvoLix.QuickSkyWars.Enum.Gamestate;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class LobbyListener implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if(Gamestate.getCurrentGamestate() == Gamestate.INGAME) {
			// Setting false explicitly clears a cancel made by an earlier handler, so during a
			// round these events go through.
			e.setCancelled(false);
			}else { 
				e.setCancelled(true);
				}
		}
	
	@EventHandler
	public void onBau(BlockPlaceEvent e) {
		if(Gamestate.getCurrentGamestate() == Gamestate.INGAME) {
			e.setCancelled(false);
			}else {
				e.setCancelled(true);
				}
		}
	@EventHandler
	public void onabbau(BlockBreakEvent e) {
		if(Gamestate.getCurrentGamestate() == Gamestate.INGAME) {
			e.setCancelled(false);
			}else {
				e.setCancelled(true);
				}
		}
		
	
	@EventHandler
	public void ondrop(PlayerDropItemEvent e) {
		if(Gamestate.getCurrentGamestate() == Gamestate.INGAME) {
			e.setCancelled(false);
			}else {
				e.setCancelled(true);
				}
		}
	@EventHandler
	public void onclick(InventoryClickEvent e) {
		if(Gamestate.getCurrentGamestate() == Gamestate.INGAME) {
			e.setCancelled(false);
			}else {
				// Cancelling does not stop Kitselector.onKitSelect, which runs regardless because
				// ignoreCancelled defaults to false. A kit choice therefore still registers while
				// the clicked item stays in place.
				e.setCancelled(true);
				}
		}
	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {
		if(Gamestate.getCurrentGamestate() == Gamestate.INGAME) {
			e.setCancelled(false);
			}else {
				// Keeps hunger at the level set on join until the round starts.
				e.setCancelled(true);
				}
		}
}
