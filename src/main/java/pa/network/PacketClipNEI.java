/*
 * Server-bound packet that carries an NBT compound describing items for the clipboard container.
 * toBytes writes a presence flag before the tag, so a null compound survives the round trip. The
 * server handler decodes the items from the tag and hands them to the player's open clipboard
 * container.
 */
package pa.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import pa.api.inventory.ItemInventoryUtils;
import pa.gui.ContainerClipboard;

public class PacketClipNEI extends DartPacket
{
	//The item NBT
	protected NBTTagCompound data;
	
	public PacketClipNEI()
	{
		super();
	}

	public PacketClipNEI(EntityPlayer player, NBTTagCompound data)
	{
		this();
		this.data = data;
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

	@Override
	public void fromBytes(ByteBuf buffer) 
	{
		super.fromBytes(buffer);
		// The leading boolean says whether a tag follows; when it is false, data stays null and
		// the handler ignores the message.
		boolean hasData = buffer.readBoolean();
		if (hasData)
			data = ByteBufUtils.readTag(buffer);
	}

	@Override
	public void toBytes(ByteBuf buffer) 
	{
		super.toBytes(buffer);
		boolean hasData = data != null;
		buffer.writeBoolean(hasData);
		if (hasData)
			ByteBufUtils.writeTag(buffer, data);
	}
	
	public static class Handler implements IMessageHandler<PacketClipNEI, IMessage>
 	{
		@Override
		public IMessage onMessage(PacketClipNEI message, MessageContext ctx)
		{
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			// Nothing happens unless the sender currently has a clipboard container open, so the
			// items can only go into that container.
			if (player != null && message.data != null && player.field_71070_bA != null && player.field_71070_bA instanceof ContainerClipboard)
			{
				ContainerClipboard clipboard = (ContainerClipboard) player.field_71070_bA;
				ItemStack[] items = ItemInventoryUtils.readItemsFromNBT(message.data);
				// A null result from decoding stops here without touching the container.
				if (items != null)
				{
					clipboard.grabItems(items);
				}
			}
			return null;
		}
 	}

}
