/*
 * Sets the server-list message from config, using Motd.Join while the state is LOBBY and
 * Motd.InGame in every other state.
 */
package de.BelvoLix.QuickSkyWars.Listener;

import de.BelvoLix.QuickSkyWars.Enum.Gamestate;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;

public class MOTDListener implements Listener {

	public static Plugin plugin;

	public MOTDListener(Plugin plugin) {
		MOTDListener.plugin = plugin;
	}

	@EventHandler
	public void onPing(ServerListPingEvent e) {
		// Both keys are read on every ping and both must exist, or replace throws on null.
		String join = plugin.getConfig().getString("Motd.Join").replace("&", "§");
		String ingame = plugin.getConfig().getString("Motd.InGame").replace("&", "§");
		if (Gamestate.getCurrentGamestate() == Gamestate.LOBBY) {
			e.setMotd(join);
		} else {
			e.setMotd(ingame);
		}
	}
}
