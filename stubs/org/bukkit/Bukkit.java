// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): only what QuickSkyWars calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	private static CraftServer server;

	/**
	 * Bukkit throws when a server is already set, but this stub replaces it.
	 */
	public static void setServer(CraftServer server) {
		Bukkit.server = server;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static PluginManager getPluginManager() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server;
	}

	public static ScoreboardManager getScoreboardManager() {
		return server;
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}

	@Deprecated
	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	/**
	 * Unlike Bukkit, both overloads here ignore the owner and never pass it on.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new CraftInventory(title, size);
	}

	public static Inventory createInventory(InventoryHolder owner, InventoryType type) {
		return new CraftInventory(type.getDefaultTitle(), type.getDefaultSize());
	}

	public static void shutdown() {
		server.shutdown();
	}
}
