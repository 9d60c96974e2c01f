/*
 * Asks the server to cancel the sending player's hearthstone cast. It carries nothing beyond the
 * base header.
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayer;

import pa.main.handler.HearthstoneHandler;

public class PacketInterruptHearth extends DartPacket
{

	public PacketInterruptHearth()
	{
		super();
	}

	public PacketInterruptHearth(EntityPlayer player)
	{
		super();
		if (player != null)
			receiver = player.func_70005_c_();
	}

	@Override
	public boolean getToClient()
	{
		return false;
	}

	@Override
	public boolean isDimPacket()
	{
		return false;
	}

	public static class Handler implements IMessageHandler<PacketInterruptHearth, IMessage>
	{
		@Override
		public IMessage onMessage(PacketInterruptHearth message, MessageContext ctx)
		{
			// Stops the sender's cast, whether it was started with an item or a placed stone
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			// The caster is found by the name of the connection's player, not by the receiver
			// field carried in the message.
			if (player != null)
				HearthstoneHandler.removeCaster(player.func_70005_c_());
			return null;
		}
	}
}
