/*
 * Payload-free server-bound message: on receipt the server clears the sender's accumulated fall
 * distance and plays the leaf sound at the player.
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayer;


public class PacketLeafFlutter extends DartPacket
{
	
	
	public PacketLeafFlutter() 
	{
		super();
	}

	public PacketLeafFlutter(EntityPlayer player) 
	{
		super();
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

	
	public static class Handler implements IMessageHandler<PacketLeafFlutter, IMessage>
	{
		@Override
		public IMessage onMessage(PacketLeafFlutter message, MessageContext ctx)
		{
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			if (player != null)
			{
				// Zeroing fall distance on the server means the fall counted so far no longer adds
				// to damage on landing.
				player.field_70143_R = 0;
				// The sound is played with both volume and pitch at 1.0.
				player.field_70170_p.func_72956_a(player, "project_alchemy:leaf_use", 1.0F, 1.0F);
			}

			return null;
		}
	}
}
