// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): the plain implementation behind the API types.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A player that exists only in the stand-in: what reaches it is printed with its name.
 */
public class CraftPlayer implements Player {

	private final CraftServer server;
	private final String name;
	private final EntityPlayer handle = new EntityPlayer(this);
	private final CraftInventory inventory = new CraftInventory("container.inventory", 36);
	private final List<String> hidden = new ArrayList<String>();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int level;
	private int food = 20;
	private double health = 20;
	private int held;
	private InventoryView open;
	private Player killer;
	private Scoreboard scoreboard;
	private String tabList = "";

	public CraftPlayer(CraftServer server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return CraftServer.offlineUUID(name);
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Any permission is granted exactly when the player is op; Bukkit checks the node itself
		// against the player's permissions and the node's default.
		return server.isOp(name);
	}

	@Override
	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * A dead player cannot be teleported.
	 */
	@Override
	public boolean teleport(Location to) {
		if (health <= 0) {
			return false;
		}
		server.print(name + " teleported to " + to);
		location = to;
		return true;
	}

	@Override
	public CraftInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItem(held);
	}

	public void setHeldSlot(int slot) {
		held = slot;
	}

	@Override
	public InventoryView openInventory(Inventory inv) {
		server.print(name + " sees the inventory " + inv.getName());
		open = new InventoryView(inv, this);
		return open;
	}

	public InventoryView getOpenInventory() {
		return open;
	}

	@Override
	public void closeInventory() {
		open = null;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public void setFoodLevel(int value) {
		food = value;
	}

	@Override
	public void setHealth(double health) {
		// Any value is stored; Bukkit throws IllegalArgumentException for health below 0 or above
		// the maximum.
		this.health = health;
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	@Override
	public void hidePlayer(Player player) {
		hidden.add(player.getName());
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	@Override
	public void playSound(Location at, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored, and the sound is only printed.
		server.print(name + " hears " + sound);
	}

	public void setTabList(String header, String footer) {
		tabList = "tab list header: " + header + "\ntab list footer: " + footer + "\n";
	}

	/**
	 * What the player has and sees, for the console's show.
	 */
	public String show() {
		return name + " at " + location + ", " + gameMode + ", level " + level + ", health " + health + ", food " + food
				+ "\ninventory, holding slot " + held + ":\n" + inventory
				+ (open != null ? "open inventory " + open.getTopInventory().getName() + ":\n" + open.getTopInventory() : "")
				+ (scoreboard != null ? ((CraftScoreboard) scoreboard).describe(name) : "") + tabList
				+ "hidden from " + name + ": " + hidden;
	}
}
