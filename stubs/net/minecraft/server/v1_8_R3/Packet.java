// Stand-in for the v1_8_R3 server internals (stubs/): only the tab-list packet that TitlesAPI sends.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
