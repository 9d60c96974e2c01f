/*
 * Client-to-server request to remove the upgrade from a machine. The constructor takes the
 * dimension and block coordinates from the TileMachine. The server resolves the world by
 * dimensionID and fetches the tile at those coordinates. It calls desocket only when the sender's
 * open container is a ContainerAlchemyFurnace bound to that same tile.
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import pa.gui.ContainerAlchemyFurnace;
import pa.tile.TileMachine;

public class PacketRemoveUpgrade extends DartPacket 
{

	protected int x;
	protected int y;
	protected int z;

	public PacketRemoveUpgrade()
	{
		super();
	}

	public PacketRemoveUpgrade(TileMachine machine)
	{
		super();
		// The dimension is sent so the server can find the right world; isDimPacket still returns
		// false.
		this.dimensionID = machine.func_145831_w().field_73011_w.field_76574_g;
		this.x = machine.field_145851_c;
		this.y = machine.field_145848_d;
		this.z = machine.field_145849_e;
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
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		super.fromBytes(buf);
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
	}

	public static class Handler implements IMessageHandler<PacketRemoveUpgrade, IMessage> 
	{
		@Override
		public IMessage onMessage(PacketRemoveUpgrade message, MessageContext ctx) 
		{
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			// If no world is returned for the ID, nothing happens.
			World world = MinecraftServer.func_71276_C().func_71218_a(message.dimensionID);
			if(world != null)
			{
				TileEntity tile = world.func_147438_o(message.x, message.y, message.z);
				// The furnace check uses ==, so the container must hold this exact tile object,
				// not just one at equal coordinates.
				if(tile instanceof TileMachine && player.field_71070_bA instanceof ContainerAlchemyFurnace && ((ContainerAlchemyFurnace)player.field_71070_bA).furnace == tile)
				{
					((TileMachine)tile).desocket();
				}
			}
			return null;
		}
	}

}
