package de.BelvoLix.QuickSkyWars.Listener;

import de.BelvoLix.QuickSkyWars.Main.Main;

import org.bukkit.Location;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class KitEffects implements Listener {

	/**
	 * The Bomber kit's effect: a snowball thrown by a player of that kit explodes where it lands.
	 */
	@EventHandler
	public void onHit(ProjectileHitEvent e) {
		if (e.getEntity() instanceof Snowball && Main.bomber.contains(e.getEntity().getShooter())) {
			Location loc = e.getEntity().getLocation();
			loc.getWorld().createExplosion(loc, 2.0F);
		}
	}
}
