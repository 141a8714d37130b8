// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): the plain implementation behind the API types.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * A name is registered once per board, for teams and for objectives; a player stands in one team.
 */
public class CraftScoreboard implements Scoreboard {

	private final Map<String, CraftTeam> teams = new LinkedHashMap<String, CraftTeam>();
	private final Map<String, CraftObjective> objectives = new LinkedHashMap<String, CraftObjective>();

	@Override
	public Team registerNewTeam(String name) {
		// Skips CraftBukkit's null and 16-character length checks, which it runs before this
		// duplicate check.
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		teams.put(name, new CraftTeam());
		return teams.get(name);
	}

	@Override
	public Team getTeam(String name) {
		return teams.get(name);
	}

	@Override
	public Objective registerNewObjective(String name, String criteria) {
		// Criteria is ignored, and CraftBukkit's null and 16-character name checks are skipped.
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		objectives.put(name, new CraftObjective());
		return objectives.get(name);
	}

	@Override
	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	/**
	 * The player's team prefix, then the sidebar's title and its lines from the top.
	 */
	public String describe(String player) {
		StringBuilder s = new StringBuilder();
		for (CraftTeam team : teams.values()) {
			if (team.entries.contains(player)) {
				s.append("team prefix: ").append(team.prefix).append('\n');
			}
		}
		for (CraftObjective objective : objectives.values()) {
			if (objective.slot == DisplaySlot.SIDEBAR) {
				s.append("sidebar: ").append(objective.displayName).append('\n');
				objective.scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
						.forEach(e -> s.append("  ").append(e.getKey()).append('\n'));
			}
		}
		return s.toString();
	}

	private class CraftTeam implements Team {

		private String prefix = "";
		private final Set<String> entries = new HashSet<String>();

		@Override
		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		@Override
		public void addPlayer(OfflinePlayer player) {
			for (CraftTeam team : teams.values()) {
				team.entries.remove(player.getName());
			}
			entries.add(player.getName());
		}
	}

	private static class CraftObjective implements Objective {

		private DisplaySlot slot;
		private String displayName;
		private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			// Other objectives keep this slot here; in CraftBukkit a slot shows one objective, so
			// setting it replaces the previous one.
			this.slot = slot;
		}

		@Override
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		@Override
		public Score getScore(String entry) {
			return score -> scores.put(entry, score);
		}
	}
}
