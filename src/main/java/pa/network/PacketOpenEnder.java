/*
 * Client-to-server request with no payload of its own: only the base DartPacket fields travel. On
 * receipt the server takes the sending player from the server handler and calls
 * player.func_71007_a with the result of player.func_71005_bN().
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

public class PacketOpenEnder extends DartPacket 
{

	protected int id;

	public PacketOpenEnder()
	{
		super();
	}

	public PacketOpenEnder(EntityPlayer player)
	{
		super();
		// With a null player, receiver is left as the base class set it.
		if(player != null)
			this.receiver = player.func_70005_c_();
	}
	
	@Override
	public boolean getToClient() {
		return false;
	}

	@Override
	public boolean isDimPacket() {
		return false;
	}

	@Override
	public void toBytes(ByteBuf buf) {
		super.toBytes(buf);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		super.fromBytes(buf);
	}

	public static class Handler implements IMessageHandler<PacketOpenEnder, IMessage> 
	{
		@Override
		public IMessage onMessage(PacketOpenEnder message, MessageContext ctx) 
		{
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			// Nothing is done for a missing player, and no reply is sent.
			if(player == null) return null;
			player.func_71007_a(player.func_71005_bN());
			return null;
		}
	}

}
