/*
 * Vanilla Packet that carries one NBT compound. Reading replaces comp with the compound from the
 * buffer, writing puts comp into the buffer, and processing does nothing.
 */
package pa.network;

import java.io.IOException;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;

public class PacketNBT extends Packet
{
	
	protected NBTTagCompound comp;
	
	public PacketNBT(NBTTagCompound comp)
	{
		this.comp = comp;
	}
	
	@Override
	public void func_148837_a(PacketBuffer buffer) throws IOException
	{
		// Reading overwrites whatever compound the constructor set.
		comp = buffer.func_150793_b();
	}
	
	@Override
	public void func_148840_b(PacketBuffer buffer) throws IOException
	{
		buffer.func_150786_a(comp);
	}

	@Override
	public void func_148833_a(INetHandler handler)
	{
	}

}
