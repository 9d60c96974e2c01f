/*
 * Server-to-client sync of one entity's leaf state, marked as a dimension packet. The constructor
 * records EntityUtils.hasLeaf, the entity's numeric ID and its dimension. The client handler looks
 * that ID up in the local player's world and calls giveLeaf or takeLeaf, so the client copy ends
 * up matching the flag.
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

import pa.main.ProjectAlchemy;
import pa.util.EntityUtils;

public class PacketPowerupSync extends DartPacket
{

	private boolean hasLeaf;

	private int starTime;
	private int entityID;

	public PacketPowerupSync()
	{
		super();
	}

	public PacketPowerupSync(Entity entity)
	{
		super();
		// starTime is set to 0 here, but it is still written and read, so both ends of the byte
		// layout stay aligned.
		this.starTime = 0;
		this.hasLeaf = EntityUtils.hasLeaf(entity);
		this.entityID = entity.func_145782_y();
		this.dimensionID = entity.field_70170_p.field_73011_w.field_76574_g;
	}

	@Override
	public boolean getToClient() 
	{
		return true;
	}

	@Override
	public boolean isDimPacket()
	{
		return true;
	}

	@Override
	public void toBytes(ByteBuf buf) 
	{
		super.toBytes(buf);
		// The order is boolean, then starTime, then entityID, and fromBytes must mirror it
		// exactly.
		buf.writeBoolean(hasLeaf);
		buf.writeInt(starTime);
		buf.writeInt(entityID);
	}

	@Override
	public void fromBytes(ByteBuf buf) 
	{
		super.fromBytes(buf);
		this.hasLeaf = buf.readBoolean();
		this.starTime = buf.readInt();
		this.entityID = buf.readInt();
	}

	public static class Handler implements IMessageHandler<PacketPowerupSync, IMessage>
	{
		@Override
		@SideOnly(Side.CLIENT)
		public IMessage onMessage(PacketPowerupSync message, MessageContext ctx)
		{
			EntityPlayer player = ProjectAlchemy.proxy.getClientInstance().field_71439_g;
			if(player == null) return null;
			// If no entity with that ID exists in the client's world, the update is dropped.
			Entity entity = player.field_70170_p.func_73045_a(message.entityID);
			if(entity == null) return null;
			if(message.hasLeaf)
			{
				EntityUtils.giveLeaf(entity);
			}
			else EntityUtils.takeLeaf(entity);
			return null;
		}
	}

}
