// Stand-in for the game's PacketBuffer, written from the mod's callers.
package net.minecraft.network;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.NBTTagCompound;

public class PacketBuffer {

	public final ByteBuf buf;

	public PacketBuffer(ByteBuf buf) {
		this.buf = buf;
	}

	public void func_150786_a(NBTTagCompound tag) {
		ByteBufUtils.writeTag(buf, tag);
	}

	public NBTTagCompound func_150793_b() {
		return ByteBufUtils.readTag(buf);
	}
}
