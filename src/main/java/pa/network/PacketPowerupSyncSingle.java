/*
 * Server-to-client sync of one player's leaf state, addressed to a single receiver rather than to
 * a dimension. The player is identified by name instead of entity ID, and the client handler never
 * looks up an entity. It passes the name to proxy.addLeafed or proxy.removeLeafed according to the
 * flag.
 */
package pa.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

import pa.main.ProjectAlchemy;
import pa.util.EntityUtils;

public class PacketPowerupSyncSingle extends DartPacket
{

	private boolean hasLeaf;

	private int starTime;
	private String otherPlayer;

	public PacketPowerupSyncSingle()
	{
		super();
	}

	public PacketPowerupSyncSingle(EntityPlayer entity, EntityPlayer receiver)
	{
		super();
		this.starTime = 0;
		this.hasLeaf = EntityUtils.hasLeaf(entity);
		this.otherPlayer = entity.func_70005_c_();
		// receiver must not be null here, because its method is called with no check.
		this.receiver = receiver.func_70005_c_();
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
		return false;
	}

	@Override
	public void toBytes(ByteBuf buf) 
	{
		super.toBytes(buf);
		buf.writeBoolean(hasLeaf);
		buf.writeInt(starTime);
		// The name string goes last, after the fixed-size fields, and fromBytes reads it last.
		ByteBufUtils.writeUTF8String(buf, this.otherPlayer);
	}

	@Override
	public void fromBytes(ByteBuf buf) 
	{
		super.fromBytes(buf);
		this.hasLeaf = buf.readBoolean();
		this.starTime = buf.readInt();
		this.otherPlayer = ByteBufUtils.readUTF8String(buf);
	}

	public static class Handler implements IMessageHandler<PacketPowerupSyncSingle, IMessage>
	{
		@Override
		@SideOnly(Side.CLIENT)
		public IMessage onMessage(PacketPowerupSyncSingle message, MessageContext ctx)
		{
			EntityPlayer player = ProjectAlchemy.proxy.getClientInstance().field_71439_g;
			if(player == null) return null;
			// The printed name is the local client player's, not otherPlayer.
			System.out.println("Received powerup packet single for: " + player.func_70005_c_());
			if(message.hasLeaf)
			{
				ProjectAlchemy.proxy.addLeafed(message.otherPlayer);
			}
			else ProjectAlchemy.proxy.removeLeafed(message.otherPlayer);
			return null;
		}
	}

}
