/*
 * Client-to-server request that tells an atelier machine to run. The constructor records the
 * machine's dimension, its block coordinates and a shift flag. toBytes and fromBytes carry these
 * after the base fields. On the server the handler finds the machine again and runs it only if the
 * sending player has that same machine's container open.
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

import pa.gui.ContainerAtelier;
import pa.tile.TileAtelier;
import pa.util.debug.DebugUtils;

public class PacketAtelierGo extends DartPacket
{

	protected int x;
	protected int y;
	protected int z;
	protected boolean shift;
	
	public PacketAtelierGo() 
	{
		super();
	}

	public PacketAtelierGo(TileAtelier machine, boolean shift)
	{
		super();
		// The dimension id comes from the machine's world so the server can resolve the same
		// world, and the coordinates come from the tile's block position.
		dimensionID = machine.func_145831_w().field_73011_w.field_76574_g;
		x = machine.field_145851_c;
		y = machine.field_145848_d;
		z = machine.field_145849_e;
		this.shift = shift;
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

	@Override
	public void toBytes(ByteBuf buffer)
	{
		super.toBytes(buffer);
		// The write order x, y, z, shift, dimension must match fromBytes exactly, or the values
		// would land in the wrong fields.
		buffer.writeInt(x);
		buffer.writeInt(y);
		buffer.writeInt(z);
		buffer.writeBoolean(shift);
		buffer.writeInt(dimensionID);
	}
	
	@Override
	public void fromBytes(ByteBuf buffer)
	{
		super.fromBytes(buffer);
		x = buffer.readInt();
		y = buffer.readInt();
		z = buffer.readInt();
		shift = buffer.readBoolean();
		dimensionID = buffer.readInt();
	}
	
	public static class Handler implements IMessageHandler<PacketAtelierGo, IMessage>
	{
		@Override
		public IMessage onMessage(PacketAtelierGo message, MessageContext ctx)
		{
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			DebugUtils.print("Looking for dimension: "+message.dimensionID);
			// The world is looked up by the id sent from the client; an id with no matching world
			// gives null, and only a debug line is printed.
			World world = MinecraftServer.func_71276_C().func_71218_a(message.dimensionID);
			if (world != null)
			{
				DebugUtils.print("World: "+ world.field_73011_w.field_76574_g);
				TileEntity tile = world.func_147438_o(message.x, message.y, message.z);
				// The open container's tile must be this very tile, so a player can only run a
				// machine whose GUI they have open, not one picked by coordinates alone.
				if (tile instanceof TileAtelier && player.field_71070_bA instanceof ContainerAtelier && ((ContainerAtelier) player.field_71070_bA).getTile() == tile)
				{
					((TileAtelier) tile).go(message.shift);
					DebugUtils.print("Atelier found: "+tile.func_145831_w().field_73011_w.field_76574_g + " " + tile.field_145851_c + " "+tile.field_145848_d + " " + tile.field_145849_e);
				}
			}
			else
			{
				DebugUtils.print("World null from dimension");
			}

			// Returning null sends no reply message.
			return null;
		}
	}
}
