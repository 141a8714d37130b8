/*
 * Handles the Setspawn command, which stores the calling player's current position under a named
 * slot in plugins/QuickSkyWars/Location.yml. The first argument picks the slot: "1" to "8",
 * "spec", "lobby" or "holo". Each slot is six keys: world name, X, Y, Z, yaw and pitch. Every
 * branch loads the file, sets its six keys, saves, and then confirms in chat. The branches differ
 * only in key prefix and message text.
 */
package de.BelvoLix.QuickSkyWars.Commands;

import de.BelvoLix.QuickSkyWars.Main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor
{

	/**
	 * The console gets nothing. Every player's path returns false, so Bukkit also sends the
	 * command's usage text after the plugin's own message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(!(sender instanceof Player))
		{
			return true;
		}
		// The cast is safe here because console senders already returned above.
		Player p =(Player)sender;
		// Only a command registered as Setspawn is handled, and the name is compared ignoring
		// case. Any other name skips straight to the final return.
		if(cmd.getName().equalsIgnoreCase("Setspawn"))
		{
		// Without this permission the player gets only the no-permission message in the else
		// branch below.
		if(p.hasPermission("QuickSkyWars.SetSpawn"))
		{
			// With no argument the player sees "WRONG" followed by Bukkit's usage text, because
			// this path returns false.
			if(args.length == 0)
			{
				p.sendMessage("WRONG");
				return false;
			}
			// These are separate ifs, but args[0] can equal at most one literal, so at most one
			// branch runs. Matching ignores case, so "LOBBY" or "Spec" also work. An unmatched
			// value such as "9" gets no plugin message. Arguments after the first are ignored.
			if(args[0].equalsIgnoreCase("1"))
			{
				// The file is loaded before writing so that keys not set here survive. Setting
				// spawn 3, for example, keeps spawn 1 and the lobby. A missing file loads as an
				// empty configuration, and the save below writes it.
				File file = new File("plugins/QuickSkyWars/", "Location.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				// Keys are a prefix plus a suffix. For "1" they are Spawn1World, Spawn1X, Spawn1Y,
				// Spawn1Z, Spawn1YAW and Spawn1PITCH. The world is stored by name, X, Y and Z as
				// doubles, and yaw and pitch as floats.
				cfg.set("Spawn1World", p.getLocation().getWorld().getName());
				cfg.set("Spawn1X", p.getLocation().getX());
				cfg.set("Spawn1Y", p.getLocation().getY());
				cfg.set("Spawn1Z", p.getLocation().getZ());
				cfg.set("Spawn1YAW", p.getLocation().getYaw());
				cfg.set("Spawn1PITCH", p.getLocation().getPitch());
				try {
					// An IOException from saving is only printed to the console as a stack trace.
					// It does not stop the confirmation message below.
					cfg.save(file);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(Main.pr + "Du hast den 1. Spawnpunkt gesetzt!");
			}
			// Slots "2" to "8" repeat the slot-1 steps, with the digit in the key prefix changed,
			// for example Spawn2X.
			if(args[0].equalsIgnoreCase("2"))
			{
				File file = new File("plugins/QuickSkyWars/", "Location.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				cfg.set("Spawn2World", p.getLocation().getWorld().getName());
				cfg.set("Spawn2X", p.getLocation().getX());
				cfg.set("Spawn2Y", p.getLocation().getY());
				cfg.set("Spawn2Z", p.getLocation().getZ());
				cfg.set("Spawn2YAW", p.getLocation().getYaw());
				cfg.set("Spawn2PITCH", p.getLocation().getPitch());
				try {
					cfg.save(file);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(Main.pr + "Du hast den 2. Spawnpunkt gesetzt!");
			}
			if(args[0].equalsIgnoreCase("3"))
			{
				File file = new File("plugins/QuickSkyWars/", "Location.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				cfg.set("Spawn3World", p.getLocation().getWorld().getName());
				cfg.set("Spawn3X", p.getLocation().getX());
				cfg.set("Spawn3Y", p.getLocation().getY());
				cfg.set("Spawn3Z", p.getLocation().getZ());
				cfg.set("Spawn3YAW", p.getLocation().getYaw());
				cfg.set("Spawn3PITCH", p.getLocation().getPitch());
				try {
					cfg.save(file);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(Main.pr + "Du hast den 3. Spawnpunkt gesetzt!");
			}
			if(args[0].equalsIgnoreCase("4"))
			{
				File file = new File("plugins/QuickSkyWars/", "Location.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				cfg.set("Spawn4World", p.getLocation().getWorld().getName());
				cfg.set("Spawn4X", p.getLocation().getX());
				cfg.set("Spawn4Y", p.getLocation().getY());
				cfg.set("Spawn4Z", p.getLocation().getZ());
				cfg.set("Spawn4YAW", p.getLocation().getYaw());
				cfg.set("Spawn4PITCH", p.getLocation().getPitch());
				try {
					cfg.save(file);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(Main.pr + "Du hast den 4. Spawnpunkt gesetzt!");
			}
			if(args[0].equalsIgnoreCase("5"))
			{
				File file = new File("plugins/QuickSkyWars/", "Location.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				cfg.set("Spawn5World", p.getLocation().getWorld().getName());
				cfg.set("Spawn5X", p.getLocation().getX());
				cfg.set("Spawn5Y", p.getLocation().getY());
				cfg.set("Spawn5Z", p.getLocation().getZ());
				cfg.set("Spawn5YAW", p.getLocation().getYaw());
				cfg.set("Spawn5PITCH", p.getLocation().getPitch());
				try {
					cfg.save(file);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(Main.pr + "Du hast den 5. Spawnpunkt gesetzt!");
			}
			if(args[0].equalsIgnoreCase("6"))
			{
				File file = new File("plugins/QuickSkyWars/", "Location.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				cfg.set("Spawn6World", p.getLocation().getWorld().getName());
				cfg.set("Spawn6X", p.getLocation().getX());
				cfg.set("Spawn6Y", p.getLocation().getY());
				cfg.set("Spawn6Z", p.getLocation().getZ());
				cfg.set("Spawn6YAW", p.getLocation().getYaw());
				cfg.set("Spawn6PITCH", p.getLocation().getPitch());
				try {
					cfg.save(file);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(Main.pr + "Du hast den 6. Spawnpunkt gesetzt!");
			}
			if(args[0].equalsIgnoreCase("7"))
			{
				File file = new File("plugins/QuickSkyWars/", "Location.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				cfg.set("Spawn7World", p.getLocation().getWorld().getName());
				cfg.set("Spawn7X", p.getLocation().getX());
				cfg.set("Spawn7Y", p.getLocation().getY());
				cfg.set("Spawn7Z", p.getLocation().getZ());
				cfg.set("Spawn7YAW", p.getLocation().getYaw());
				cfg.set("Spawn7PITCH", p.getLocation().getPitch());
				try {
					cfg.save(file);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(Main.pr + "Du hast den 7. Spawnpunkt gesetzt!");
			}
			if(args[0].equalsIgnoreCase("8"))
			{
				File file = new File("plugins/QuickSkyWars/", "Location.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				cfg.set("Spawn8World", p.getLocation().getWorld().getName());
				cfg.set("Spawn8X", p.getLocation().getX());
				cfg.set("Spawn8Y", p.getLocation().getY());
				cfg.set("Spawn8Z", p.getLocation().getZ());
				cfg.set("Spawn8YAW", p.getLocation().getYaw());
				cfg.set("Spawn8PITCH", p.getLocation().getPitch());
				try {
					cfg.save(file);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(Main.pr + "Du hast den 8. Spawnpunkt gesetzt!");
			}
			// This slot's keys use the prefix SPEC without "Spawn", giving SPECWorld, SPECX and so
			// on through SPECPITCH.
			if(args[0].equalsIgnoreCase("spec"))
			{
				File file = new File("plugins/QuickSkyWars/", "Location.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				cfg.set("SPECWorld", p.getLocation().getWorld().getName());
				cfg.set("SPECX", p.getLocation().getX());
				cfg.set("SPECY", p.getLocation().getY());
				cfg.set("SPECZ", p.getLocation().getZ());
				cfg.set("SPECYAW", p.getLocation().getYaw());
				cfg.set("SPECPITCH", p.getLocation().getPitch());
				try {
					cfg.save(file);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(Main.pr + "Du hast den SPEC Spawnpunkt gesetzt!");
			}
			// Lobby keys are LobbyWorld through LobbyPITCH. Any code that reads the lobby location
			// must use these exact names.
			if(args[0].equalsIgnoreCase("lobby"))
			{
				File file = new File("plugins/QuickSkyWars/", "Location.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				cfg.set("LobbyWorld", p.getLocation().getWorld().getName());
				cfg.set("LobbyX", p.getLocation().getX());
				cfg.set("LobbyY", p.getLocation().getY());
				cfg.set("LobbyZ", p.getLocation().getZ());
				cfg.set("LobbyYAW", p.getLocation().getYaw());
				cfg.set("LobbyPITCH", p.getLocation().getPitch());
				try {
					cfg.save(file);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(Main.pr + "Du hast den lobby Spawnpunkt gesetzt!");
			}
			// Holo keys are HoloWorld through HoloPITCH. The chat message calls this slot the
			// Hologramm spawn point.
			if(args[0].equalsIgnoreCase("holo"))
			{
				File file = new File("plugins/QuickSkyWars/", "Location.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				cfg.set("HoloWorld", p.getLocation().getWorld().getName());
				cfg.set("HoloX", p.getLocation().getX());
				cfg.set("HoloY", p.getLocation().getY());
				cfg.set("HoloZ", p.getLocation().getZ());
				cfg.set("HoloYAW", p.getLocation().getYaw());
				cfg.set("HoloPITCH", p.getLocation().getPitch());
				try {
					cfg.save(file);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(Main.pr + "Du hast den Hologramm Spawnpunkt gesetzt!");
			}
		}
		else 
		{
		// Main.pr is prepended as the chat prefix, as in the success messages above.
		p.sendMessage(Main.pr + Main.noperm);
		}
		}
		// This return is reached after a successful save as well, so a correctly set slot also
		// triggers the usage text.
		return false;
	}
}
