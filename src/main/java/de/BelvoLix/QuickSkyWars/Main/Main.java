/*
 * Bukkit plugin entry point that wires the SkyWars game together and holds its shared state in
 * public static lists that need no instance to reach. onEnable sets the game state to LOBBY,
 * stores the instance, and registers the listeners and commands. It then sets up the database,
 * loads the config, schedules a repeating table check and builds one scoreboard with nine teams.
 * setPrefix runs on every join and puts a player on a team based on which list holds them.
 * scoreboard fills that same board's sidebar from config lines, and onDisable clears the blocks
 * recorded in Blk.
 */
package de.BelvoLix.QuickSkyWars.Main;

import de.BelvoLix.QuickSkyWars.Commands.Coins;
import de.BelvoLix.QuickSkyWars.Commands.SetSpawn;
import de.BelvoLix.QuickSkyWars.Commands.Start;
import de.BelvoLix.QuickSkyWars.Commands.Stats;
import de.BelvoLix.QuickSkyWars.Enum.Gamestate;
import de.BelvoLix.QuickSkyWars.Listener.BlockListener;
import de.BelvoLix.QuickSkyWars.Listener.ChatListener;
import de.BelvoLix.QuickSkyWars.Listener.ChestRandom;
import de.BelvoLix.QuickSkyWars.Listener.DeathListener;
import de.BelvoLix.QuickSkyWars.Listener.JoinListener;
import de.BelvoLix.QuickSkyWars.Listener.KitEffects;
import de.BelvoLix.QuickSkyWars.Listener.Kitselector;
import de.BelvoLix.QuickSkyWars.Listener.LobbyListener;
import de.BelvoLix.QuickSkyWars.Listener.MOTDListener;
import de.BelvoLix.QuickSkyWars.Listener.QuitListener;
import de.BelvoLix.QuickSkyWars.Listener.TeamselectionListener;
import de.BelvoLix.QuickSkyWars.Listener.WorldListener;
import de.BelvoLix.QuickSkyWars.MySQL.MySQL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * The class is its own listener: registering it with the plugin manager in onEnable is what makes
 * onJoin fire.
 */
public class Main extends JavaPlugin implements Listener {

	public static String pr = "§7▏ §bQuickSkyWars§7 ► ";
	public static String noperm = "§cDu hast keine Rechte dazu!";

	/**
	 * Membership here maps a player to the 0009SPEC team in setPrefix, but only if no color list
	 * holds them first.
	 */
	public static ArrayList<Player> spec = new ArrayList<Player>();
	public static ArrayList<Player> alive = new ArrayList<Player>();

	/**
	 * Each color list maps to one scoreboard team in setPrefix, checked in the order blau, rot,
	 * gelb, gruen, lila, grau, schwarz, gold, which is not the order declared here; gold, for
	 * example, becomes 0008T8.
	 */
	public static ArrayList<Player> blau = new ArrayList<Player>();
	public static ArrayList<Player> rot = new ArrayList<Player>();
	public static ArrayList<Player> gold = new ArrayList<Player>();
	public static ArrayList<Player> gruen = new ArrayList<Player>();
	public static ArrayList<Player> gelb = new ArrayList<Player>();
	public static ArrayList<Player> lila = new ArrayList<Player>();
	public static ArrayList<Player> grau = new ArrayList<Player>();
	public static ArrayList<Player> schwarz = new ArrayList<Player>();

	public static List<String> changes = new LinkedList<String>();

	/**
	 * Every block in this list is set to air when the plugin is disabled.
	 */
	public static ArrayList<Block> Blk = new ArrayList<Block>();

	public static ArrayList<Player> startkit = new ArrayList<Player>();
	public static ArrayList<Player> tank = new ArrayList<Player>();
	public static ArrayList<Player> zauberer = new ArrayList<Player>();
	public static ArrayList<Player> bomber = new ArrayList<Player>();

	public List<Location> openedchests = new ArrayList<>();
	public static HashMap<Location, Inventory> randomchest = new HashMap<Location, Inventory>();

	/**
	 * Holds the id the Bukkit scheduler returned for the repeating task started in
	 * runConnectionDebugger.
	 */
	private int runnerTask;

	/**
	 * Set in onEnable, so getInstance returns null until the plugin has been enabled.
	 */
	static Main instance;
	/**
	 * One board shared by all players; it is null before onEnable creates it, so setPrefix and
	 * scoreboard must not run earlier.
	 */
	public static Scoreboard sbb;

	@SuppressWarnings("deprecation")
	@Override
	public void onEnable() {
		Gamestate.setGamestate(Gamestate.LOBBY);
		// From here on getInstance returns this plugin.
		instance = this;

		PluginManager pm = Bukkit.getPluginManager();

		pm.registerEvents(new JoinListener(this), this);
		pm.registerEvents(new QuitListener(this), this);
		pm.registerEvents(new ChatListener(), this);
		pm.registerEvents(new LobbyListener(), this);
		pm.registerEvents(new WorldListener(), this);
		pm.registerEvents(new Kitselector(), this);
		pm.registerEvents(new DeathListener(this), this);
		pm.registerEvents(new KitEffects(), this);
		pm.registerEvents(new TeamselectionListener(this), this);
		pm.registerEvents(new BlockListener(this), this);
		pm.registerEvents(new MOTDListener(this), this);
		pm.registerEvents(new ChestRandom(this), this);
		Bukkit.getPluginManager().registerEvents(this, this);

		// getCommand returns null for a command not declared in plugin.yml, which would make
		// setExecutor throw and abort the rest of onEnable.
		getCommand("setspawn").setExecutor(new SetSpawn());
		getCommand("coins").setExecutor(new Coins());
		getCommand("stats").setExecutor(new Stats());
		getCommand("start").setExecutor(new Start());

		// Database setup runs in this order and finishes before the repeating task that issues
		// statements through MySQL.update is scheduled.
		MySQL.setStandardMySQL();
		MySQL.readMySQL();
		MySQL.connect();
		MySQL.createTable();

		loadConfig();

		runConnectionDebugger();

		sbb = Bukkit.getScoreboardManager().getNewScoreboard();

		// registerNewTeam throws if the name already exists; the board was created on the line
		// above, so all nine names are free.
		sbb.registerNewTeam("0001T1");
		sbb.registerNewTeam("0002T2");
		sbb.registerNewTeam("0003T3");
		sbb.registerNewTeam("0004T4");
		sbb.registerNewTeam("0005T5");
		sbb.registerNewTeam("0006T6");
		sbb.registerNewTeam("0007T7");
		sbb.registerNewTeam("0008T8");
		sbb.registerNewTeam("0009SPEC");

		sbb.getTeam("0001T1").setPrefix("§9█ §8▏ §a");
		sbb.getTeam("0002T2").setPrefix("§c█ §8▏ §a");
		sbb.getTeam("0003T3").setPrefix("§e█ §8▏ §a");
		sbb.getTeam("0004T4").setPrefix("§2█ §8▏ §a");
		sbb.getTeam("0005T5").setPrefix("§5█ §8▏ §a");
		sbb.getTeam("0006T6").setPrefix("§7█ §8▏ §a");
		sbb.getTeam("0007T7").setPrefix("§0█ §8▏ §a");
		sbb.getTeam("0008T8").setPrefix("§6█ §8▏ §a");
		sbb.getTeam("0009SPEC").setPrefix("§8§o");

		System.out.println("---------------------------------------------------------------");
		System.out.println(" ");
		System.out.println(" ");
		System.out.println("[QuickSkyWars] Wurde erfolgreich geladen und aktiviert!");
		System.out.println(" ");
		System.out.println(" ");
		System.out.println("---------------------------------------------------------------");
	}

	@Override
	public void onDisable() {
		// Restores through BlockListener before the recorded blocks in Blk are removed, with no
		// drops.
		BlockListener.restore();

		for (Block b : Blk) {
			b.getDrops().remove(true);

			b.setType(Material.AIR);

			b.getDrops().clear();

		}
		
		System.out.println(ChatColor.RED + "[QuickSkyWars] Wurde erfolgreich gespeichert und gestoppt!");
	}

	public void loadConfig() {
		FileConfiguration cfg = this.getConfig();
		// copyDefaults(true) merges the defaults bundled with the plugin into the loaded config,
		// and saveConfig then writes the result to the data folder.
		cfg.options().copyDefaults(true);
		saveConfig();
	}

	/**
	 * The lists are checked in a fixed order and the first match wins, so a player in two lists
	 * gets the earlier team. A player in no list joins no team but still gets the board.
	 */
	public void setPrefix(Player p) {
		// An empty name means the player is in none of the lists.
		String team = "";

		if (blau.contains(p)) {
			team = "0001T1";
		} else if (rot.contains(p)) {
			team = "0002T2";
		} else if (gelb.contains(p)) {
			team = "0003T3";
		} else if (gruen.contains(p)) {
			team = "0004T4";
		} else if (lila.contains(p)) {
			team = "0005T5";
		} else if (grau.contains(p)) {
			team = "0006T6";
		} else if (schwarz.contains(p)) {
			team = "0007T7";
		} else if (gold.contains(p)) {
			team = "0008T8";
		} else if (spec.contains(p)) {
			team = "0009SPEC";
		}
		if (!team.isEmpty()) {
			sbb.getTeam(team).addPlayer(p);
		}

		// Every online player is given the board again, not just p, so all players see the new
		// team membership.
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.setScoreboard(sbb);
		}
	}

	@SuppressWarnings("deprecation")
	public void scoreboard(Player all) {

		// getString returns null for a missing key, and replace would then throw; each '&' becomes
		// '§', so "&aX" turns into "§aX".
		String name = getConfig().getString("Scoreboard.Name").replace("&", "§");
		String Zeile1 = getConfig().getString("Scoreboard.Zeile1").replace("&", "§");
		String Zeile2 = getConfig().getString("Scoreboard.Zeile2").replace("&", "§");
		String Zeile3 = getConfig().getString("Scoreboard.Zeile3").replace("&", "§");
		String Zeile4 = getConfig().getString("Scoreboard.Zeile4").replace("&", "§");
		String Zeile5 = getConfig().getString("Scoreboard.Zeile5").replace("&", "§");
		String mapname = getConfig().getString("Scoreboard.Mapname").replace("&", "§");

		// sbb is the shared board, so the sidebar appears for every player who holds it, and the
		// objective is registered by the first join only.
		Objective objective = sbb.getObjective("test");
		if (objective == null) {
			objective = sbb.registerNewObjective("test", "dummy");
		}
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);

		objective.setDisplayName(name);

		// Scores 10 down to 1 fix the top-to-bottom order of the lines. Entries are keyed by their
		// text, so the filler lines use distinct codes. If two config lines were equal, they would
		// merge into one entry holding the lower score set later.
		objective.getScore("§5").setScore(10);
		objective.getScore(Zeile1).setScore(9);
		objective.getScore(Zeile2).setScore(8);
		objective.getScore("§3").setScore(7);
		objective.getScore(Zeile3).setScore(6);
		objective.getScore(Zeile4).setScore(5);
		objective.getScore("§e").setScore(4);
		objective.getScore(Zeile5).setScore(3);
		objective.getScore("§2" + mapname).setScore(2);
		objective.getScore("§m").setScore(1);

		// Only this player is switched to the board here, though the sidebar changes show for
		// everyone already holding sbb.
		all.setScoreboard(sbb);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Only the team assignment runs on join; the sidebar is filled only when scoreboard is
		// called.
		setPrefix(e.getPlayer());
	}

	private void runConnectionDebugger() {
		// The 6000-tick delay and period, at 20 ticks per second, run the task first after 5
		// minutes and then every 5 minutes, on the main server thread.
		this.runnerTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				// IF NOT EXISTS makes the statement a no-op once the table exists, so repeating it
				// changes nothing.
				MySQL.update("CREATE TABLE IF NOT EXISTS CoinAPI (UUID VARCHAR(100), COINS int, ULTRACOINS int)");
				MySQL.update(
						"CREATE TABLE IF NOT EXISTS StatsAPI (UUID VARCHAR(100), KILLS int, DEATHS int , WIN int , LOSE int , COINS int)");
			}

		}, 6000L, 6000L);
	}

	public static Main getInstance() {
		return instance;
	}
}
