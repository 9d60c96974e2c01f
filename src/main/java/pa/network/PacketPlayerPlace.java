/*
 * A server-to-client message carrying a position. After the base header it writes three doubles,
 * which fromBytes reads back in the same x, y, z order.
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

public class PacketPlayerPlace extends DartPacket
{

	protected double x;
	protected double y;
	protected double z;

	public PacketPlayerPlace()
	{
		super();
	}

	/** Tells the named player's client where the server has placed that player */
	public PacketPlayerPlace(EntityPlayer player, double x, double y, double z)
	{
		super();
		// With a null player the receiver stays null, and the client handler then drops the
		// message.
		if (player != null)
			receiver = player.func_70005_c_();
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean getToClient()
	{
		return true;
	}

	@Override
	public boolean isDimPacket()
	{
		return false;
	}

	@Override
	public void toBytes(ByteBuf buffer)
	{
		super.toBytes(buffer);
		buffer.writeDouble(x);
		buffer.writeDouble(y);
		buffer.writeDouble(z);
	}

	@Override
	public void fromBytes(ByteBuf buffer)
	{
		super.fromBytes(buffer);
		x = buffer.readDouble();
		y = buffer.readDouble();
		z = buffer.readDouble();
	}

	public static class Handler implements IMessageHandler<PacketPlayerPlace, IMessage>
	{
		@Override
		@SideOnly(Side.CLIENT)
		public IMessage onMessage(PacketPlayerPlace message, MessageContext ctx)
		{
			// Runs on the client against the local player. The message is dropped when the name
			// differs or the receiver is null, since equals(null) is false.
			EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
			if (player != null && player.func_70005_c_().equals(message.receiver))
				player.func_70634_a(message.x, message.y, message.z);
			return null;
		}
	}
}
