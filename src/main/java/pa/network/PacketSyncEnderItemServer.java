/*
 * Client-to-server report of a change to one slot of a TileStorage, located by dimension, block
 * coordinates and slot. The server resolves the world and tile. It requires the sender's open
 * ContainerStorageEnder to have its storage listed in the tile's viewers, then writes the slot
 * through setSlotNoSync with the player passed along. A stack with size zero or less is turned
 * into null first. Any exception in the handler is logged through DebugUtils and the packet is
 * ignored.
 */
package pa.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import pa.gui.ContainerStorageEnder;
import pa.tile.TileStorage;
import pa.util.debug.DebugUtils;

public class PacketSyncEnderItemServer extends DartPacket 
{

	protected int x;
	protected int y;
	protected int z;
	protected int slot;
	protected ItemStack stack;

	public PacketSyncEnderItemServer()
	{
		super();
	}

	public PacketSyncEnderItemServer(EntityPlayer player, int dimID, int x, int y, int z, int slot, ItemStack stack)
	{
		super();
		// The dimension comes from the caller rather than from a tile, so it must match the world
		// that holds x, y, z.
		this.dimensionID = dimID;
		this.receiver = player.func_70005_c_();
		this.x = x;
		this.y = y;
		this.z = z;
		this.slot = slot;
		this.stack = stack;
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
	public void toBytes(ByteBuf buf) 
	{
		super.toBytes(buf);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		buf.writeInt(slot);
		// Same null encoding as the client-bound packet: a boolean flag, then item bytes only when
		// the stack is present.
		buf.writeBoolean(stack != null);
		if(stack != null) ByteBufUtils.writeItemStack(buf, stack);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		super.fromBytes(buf);
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
		slot = buf.readInt();
		if(buf.readBoolean())
			stack = ByteBufUtils.readItemStack(buf);
		else stack = null;
	}

	public static class Handler implements IMessageHandler<PacketSyncEnderItemServer, IMessage> 
	{
		@Override
		public IMessage onMessage(PacketSyncEnderItemServer message, MessageContext ctx) 
		{
			DebugUtils.print("Server packet received.");
			// The whole lookup is wrapped, so a failure at any step is logged instead of leaving
			// the handler.
			try {
				World world = MinecraftServer.func_71276_C().func_71218_a(message.dimensionID);
				if(world == null) return null;		
				TileEntity tile = world.func_147438_o(message.x, message.y, message.z);
				EntityPlayer player = ctx.getServerHandler().field_147369_b;
				DebugUtils.print("DimID: " + message.dimensionID + " x=" + message.x + " y=" + message.y + " z=" + message.z);
				// The viewers check ties the write to a container that is actually viewing this
				// tile, not just any open ender container.
				if(tile instanceof TileStorage && player.field_71070_bA instanceof ContainerStorageEnder && ((TileStorage)tile).viewers.contains(((ContainerStorageEnder)player.field_71070_bA).storage))
				{
					TileStorage storage = (TileStorage)tile;
					// A stack with size 0 (or -1) is treated as empty and stored as null.
					if(message.stack != null && message.stack.field_77994_a <= 0) 
						message.stack = null;
					// The tile receives message.stack.func_77946_l(), not the decoded stack object
					// itself.
					storage.setSlotNoSync(message.slot, message.stack != null ? message.stack.func_77946_l() : null, player);
				}
			} catch(Exception e) {
				DebugUtils.printError(e);
			}
			return null;
		}
	}

}
