// Stand-in for the game's Packet, written from the mod's callers.
package net.minecraft.network;

import java.io.IOException;

public abstract class Packet {

	public abstract void func_148837_a(PacketBuffer buffer) throws IOException;

	public abstract void func_148840_b(PacketBuffer buffer) throws IOException;

	public abstract void func_148833_a(INetHandler handler);
}
