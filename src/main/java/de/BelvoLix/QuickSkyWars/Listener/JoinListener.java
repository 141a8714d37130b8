/*
 * Handles a player joining by sending the configured tab header and footer, then branching on the
 * game state. Outside LOBBY the joiner is added to Main.spec, hidden from everyone online and put
 * into spectator mode a second later. In LOBBY the join message is broadcast, the player is reset,
 * teleported to the lobby point from Location.yml, given the join items, placed in the first empty
 * team list and given a scoreboard. The location getters each build a Location from six keys that
 * share a prefix.
 */
package de.BelvoLix.QuickSkyWars.Listener;

import de.BelvoLix.QuickSkyWars.Enum.Gamestate;
import de.BelvoLix.QuickSkyWars.Main.Main;
import de.BelvoLix.QuickSkyWars.Utils.JoinItems;
import de.BelvoLix.QuickSkyWars.Utils.TitlesAPI;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class JoinListener implements Listener {

	/**
	 * Static and overwritten by each constructor call, so onJoin uses whichever plugin was passed
	 * last for config lookups and scheduling.
	 */
	public static Plugin plugin;

	public JoinListener(Plugin plugin) {
		JoinListener.plugin = plugin;

	}

	/**
	 * Field initialisers run once per instance, so Location.yml is read when the listener is
	 * created and later edits to the file are not seen.
	 */
	File file = new File("plugins/QuickSkyWars/", "Location.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Each config key must exist: getString returns null otherwise and replace throws. The "&"
		// becomes "§" so colour codes in the config work.
		String join = plugin.getConfig().getString("Messages.Join").replace("&", "§");
		join = join.replace("%player%", e.getPlayer().getName());
		String header = plugin.getConfig().getString("Tablist.Header").replace("&", "§");
		String footer = plugin.getConfig().getString("Tablist.Footer").replace("&", "§");
		TitlesAPI.sendTabTitle(p, header, footer);

		if (Gamestate.getCurrentGamestate() != Gamestate.LOBBY) {
			Main.spec.add(p);
			// The join message is suppressed in both branches; the lobby branch broadcasts its own
			// formatted text instead.
			e.setJoinMessage(null);
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.hidePlayer(p);
			}
			// 20 ticks is one second at the normal rate of 20 ticks per second.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

				@Override
				public void run() {
					p.setGameMode(GameMode.SPECTATOR);

				}
			}, 20L);

			return;
		}
		e.setJoinMessage(null);
		Bukkit.broadcastMessage(join);
		p.setFoodLevel(20);
		p.setHealth(20.0);
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.teleport(getLobby());

		JoinItems.JoinInventory(p);
		// The joining player is already counted, so this fires only on the join that brings the
		// server to exactly two; a third join does not restart the countdown.
		if (Bukkit.getOnlinePlayers().size() == 2) {
			CountdownHandler.Countdown();

		}
		// The first empty list in this fixed order wins. With blau and rot holding one player
		// each, the third joiner goes to gold; once all eight hold someone, the joiner is added to
		// none.
		if (Main.blau.size() == 0) {
			Main.blau.add(p);
		} else if (Main.rot.size() == 0) {

			Main.rot.add(p);
		} else if (Main.gold.size() == 0) {

			Main.gold.add(p);
		} else if (Main.gruen.size() == 0) {

			Main.gruen.add(p);
		} else if (Main.gelb.size() == 0) {

			Main.gelb.add(p);
		} else if (Main.lila.size() == 0) {

			Main.lila.add(p);
		} else if (Main.grau.size() == 0) {

			Main.grau.add(p);
		} else if (Main.schwarz.size() == 0) {

			Main.schwarz.add(p);
		}

		((Main) plugin).scoreboard(p);

	}

	/**
	 * getDouble yields 0 for missing keys, and Bukkit.getWorld returns null for an unknown name,
	 * which gives a Location with no world.
	 */
	public Location getLobby() {
		Location loc = null;
		String world = cfg.getString("LobbyWorld");
		double x = cfg.getDouble("LobbyX");
		double y = cfg.getDouble("LobbyY");
		double z = cfg.getDouble("LobbyZ");
		float yaw = (float) cfg.getDouble("LobbyYAW");
		float pitch = (float) cfg.getDouble("LobbyPITCH");
		loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
		return loc;
	}

	public Location getHolo() {
		Location loc = null;
		String world = cfg.getString("HoloWorld");
		double x = cfg.getDouble("HoloX");
		double y = cfg.getDouble("HoloY");
		double z = cfg.getDouble("HoloZ");
		float yaw = (float) cfg.getDouble("HoloYAW");
		float pitch = (float) cfg.getDouble("HoloPITCH");
		loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
		return loc;
	}

	public Location getSPEC() {
		Location loc = null;
		String world = cfg.getString("SPECWorld");
		double x = cfg.getDouble("SPECX");
		double y = cfg.getDouble("SPECY");
		double z = cfg.getDouble("SPECZ");
		float yaw = (float) cfg.getDouble("SPECYAW");
		float pitch = (float) cfg.getDouble("SPECPITCH");
		loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
		return loc;
	}

	// Erstelle Einfach ein Item

	public static ItemStack createItem(Material mat, int amount, int shortid, String DisplayName) {
		// The id is narrowed to a short and used as the item's data value; ints outside the short
		// range wrap.
		short s = (short) shortid;
		ItemStack I = new ItemStack(mat, amount, s);
		ItemMeta meta = I.getItemMeta();
		meta.setDisplayName(DisplayName);
		I.setItemMeta(meta);
		return I;
	}

}
