// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): only what QuickSkyWars calls.
package org.bukkit;

public enum ChatColor {
	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
