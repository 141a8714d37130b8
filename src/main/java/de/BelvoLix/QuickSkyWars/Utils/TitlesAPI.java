package de.BelvoLix.QuickSkyWars.Utils;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TitlesAPI {

	/**
	 * Bukkit 1.8.8 has no call for the tab list, so the packet goes straight through the player's
	 * connection. The packet takes the header in its constructor, the footer only in its field b.
	 */
	public static void sendTabTitle(Player p, String header, String footer) {
		IChatBaseComponent head = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + header + "\"}");
		IChatBaseComponent foot = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + footer + "\"}");
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(head);
		try {
			Field field = packet.getClass().getDeclaredField("b");
			field.setAccessible(true);
			field.set(packet, foot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
}
