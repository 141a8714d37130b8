// Stand-in for the v1_8_R3 server internals (stubs/): only the tab-list packet that TitlesAPI sends.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/**
 * Hands the tab-list header and footer that reach the player to the player, for the console's show.
 */
public class PlayerConnection {

	private final CraftPlayer player;

	PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		if (packet instanceof PacketPlayOutPlayerListHeaderFooter) {
			PacketPlayOutPlayerListHeaderFooter tab = (PacketPlayOutPlayerListHeaderFooter) packet;
			player.setTabList(tab.a.getText(), tab.b.getText());
		}
	}
}
