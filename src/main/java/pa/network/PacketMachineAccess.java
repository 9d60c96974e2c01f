/*
 * Server-bound request to change the access level on a machine. It carries the machine's
 * dimension, block coordinates and the new level. The handler finds the tile in that dimension and
 * applies the level for the sending player's name. It does so only if the machine's owner is "pa"
 * or that same player.
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import pa.tile.TileMachine;

public class PacketMachineAccess extends DartPacket
{
	
	protected int x;
	protected int y;
	protected int z;
	protected int access;
	
	public PacketMachineAccess() {super();}

	public PacketMachineAccess(TileMachine machine, String owner, int access)
	{
		super();
		dimensionID = machine.func_145831_w().field_73011_w.field_76574_g;
		// The owner string is stored as the receiver, but the handler uses the sender's name from
		// the connection instead.
		receiver = owner;
		this.access = access;
		x = machine.field_145851_c;
		y = machine.field_145848_d;
		z = machine.field_145849_e;
	}
	
	@Override
	public boolean getToClient() {return false;}

	@Override
	public boolean isDimPacket() {return false;}

	@Override
	public void toBytes(ByteBuf buffer)
	{
		super.toBytes(buffer);
		// The write order x, y, z, access must match fromBytes.
		buffer.writeInt(x);
		buffer.writeInt(y);
		buffer.writeInt(z);
		buffer.writeInt(access);
	}
	
	@Override
	public void fromBytes(ByteBuf buffer)
	{
		super.fromBytes(buffer);
		x = buffer.readInt();
		y = buffer.readInt();
		z = buffer.readInt();
		access = buffer.readInt();
	}
	
	public static class Handler implements IMessageHandler<PacketMachineAccess, IMessage>
	{
		@Override
		public IMessage onMessage(PacketMachineAccess message, MessageContext ctx)
		{
			World world = MinecraftServer.func_71276_C().func_71218_a(message.dimensionID);
			if (world != null)
			{
				TileEntity tile = world.func_147438_o(message.x, message.y, message.z);
				String name = ctx.getServerHandler().field_147369_b.func_70005_c_();
				// Ownership is checked against the name from the server connection, not against
				// anything sent in the message.
				if (tile instanceof TileMachine && (((TileMachine) tile).getOwner().equals("pa") || ((TileMachine) tile).getOwner().equals(name)))
				{
					((TileMachine) tile).setAccessLevel(name, message.access);
				}
			}

			return null;
		}
	}
}
