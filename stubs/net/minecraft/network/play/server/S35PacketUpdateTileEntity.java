// Stand-in for the game's S35PacketUpdateTileEntity, written from the mod's callers.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;

public class S35PacketUpdateTileEntity extends Packet {

	private int x, y, z, action;
	private NBTTagCompound tag;

	public S35PacketUpdateTileEntity(int x, int y, int z, int action, NBTTagCompound tag) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.action = action;
		this.tag = tag;
	}

	public void func_148837_a(PacketBuffer buffer) {
		x = buffer.buf.readInt();
		y = buffer.buf.readShort();
		z = buffer.buf.readInt();
		action = buffer.buf.readUnsignedByte();
		tag = buffer.func_150793_b();
	}

	public void func_148840_b(PacketBuffer buffer) {
		buffer.buf.writeInt(x);
		buffer.buf.writeShort(y);
		buffer.buf.writeInt(z);
		buffer.buf.writeByte(action);
		buffer.func_150786_a(tag);
	}

	/**
	 * Does nothing here; the game passes the packet to the client handler's tile update.
	 */
	public void func_148833_a(INetHandler handler) {
	}

	public NBTTagCompound func_148857_g() {
		return tag;
	}
}
