/*
 * Records blocks that players break or place outside the LOBBY state and cancels both actions
 * while the state is LOBBY. Broken blocks are kept as strings in Main.changes, which restore later
 * parses to put them back. Placed blocks are kept as Block objects in Main.Blk.
 */
package de.BelvoLix.QuickSkyWars.Listener;

import de.BelvoLix.QuickSkyWars.Enum.Gamestate;
import de.BelvoLix.QuickSkyWars.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.Plugin;

public class BlockListener implements Listener {

	
	// Entries have the form "id:data:world:x:y:z"
	@SuppressWarnings("deprecation")
	public static void restore() {
		for(String b : Main.changes) {
			String[] blockdata = b.split(":");
			int id = Integer.parseInt(blockdata[0]);
			byte data = Byte.parseByte(blockdata[1]);
			World world = Bukkit.getWorld(blockdata[2]);
			int x = Integer.parseInt(blockdata[3]);
			int y = Integer.parseInt(blockdata[4]);
			int z = Integer.parseInt(blockdata[5]);
			world.getBlockAt(x, y, z).setTypeId(id);
			world.getBlockAt(x, y, z).setData(data);
		}
	}
	public static Plugin plugin;
	
	public BlockListener(Plugin plugin) {
		BlockListener.plugin = plugin;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Block b = e.getBlock();
		if(b.getType() == Material.CHEST) {
			e.setCancelled(true);
		}
		// A state that was never set is null, which is not LOBBY, so breaks are recorded. The
		// event fires before the block is removed, so this string holds its original type id and
		// data.
		if(Gamestate.getCurrentGamestate() != Gamestate.LOBBY) {
			String blockString = e.getBlock().getTypeId() + ":" + e.getBlock().getData() + ":" + e.getBlock().getWorld().getName() + ":" + e.getBlock().getX() + ":" + e.getBlock().getY() + ":" + e.getBlock().getZ();
			Main.changes.add(blockString);
		}else {
			e.setCancelled(true);
		}
	}
	
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		Block t = e.getBlock();
		if(t.getType() == Material.CHEST) {
			e.setCancelled(true);
		}
		// Placements are also allowed and recorded while the state is still null.
		if(Gamestate.getCurrentGamestate() != Gamestate.LOBBY) {
			Block b = e.getBlock();
			Main.Blk.add(b);
		}else {
			e.setCancelled(true);
		}
	}
	
}
