package de.BelvoLix.QuickSkyWars.Listener;

import de.BelvoLix.QuickSkyWars.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// The team sets are checked in this order, so a player in more than one set gets the first
		// matching colour. The message goes in as %2$s, so a % in it is not read as a format.
		if(Main.blau.contains(p)) {
			e.setFormat("§9" + p.getDisplayName() + " §8» §f%2$s");
		}else if(Main.gold.contains(p)){
			e.setFormat("§6" + p.getDisplayName() + " §8» §f%2$s");
		}else if(Main.rot.contains(p)) {
			e.setFormat("§c" + p.getDisplayName() + " §8» §f%2$s");
		}else if(Main.gruen.contains(p)) {
			e.setFormat("§2" + p.getDisplayName() + " §8» §f%2$s");
		}else if(Main.schwarz.contains(p)){
			e.setFormat("§0" + p.getDisplayName() + " §8» §f%2$s");
		}else if(Main.gelb.contains(p)) {
			e.setFormat("§e" + p.getDisplayName() + " §8» §f%2$s");
		}else if(Main.grau.contains(p)) {
			e.setFormat("§7" + p.getDisplayName() + " §8» §f%2$s");
		}else if(Main.lila.contains(p)) {
			e.setFormat("§5" + p.getDisplayName() + " §8» §f%2$s");
		}else {
			// Players who are in none of the team sets cannot chat at all.
			e.setCancelled(true);
		}
	}
	
}
