/*
 * Server-to-client update of a single slot in the ender storage the client has open. A null stack
 * is sent as a false flag with no item bytes, and the reader turns that back into null. The client
 * handler applies the slot only while the player's open container is a ContainerStorageEnder.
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
import net.minecraft.item.ItemStack;

import pa.gui.ContainerStorageEnder;
import pa.main.ProjectAlchemy;

public class PacketSyncEnderItem extends DartPacket
{

	public ItemStack stack;
	public int slot;

	public PacketSyncEnderItem()
	{
		super();
	}

	public PacketSyncEnderItem(EntityPlayer receiver, int slot, ItemStack stack)
	{
		super();
		this.receiver = receiver.func_70005_c_();
		this.slot = slot;
		this.stack = stack;
	}

	@Override
	public boolean getToClient() {
		return true;
	}

	@Override
	public boolean isDimPacket() {
		return false;
	}

	@Override
	public void toBytes(ByteBuf buf) {
		super.toBytes(buf);
		buf.writeInt(slot);
		// The flag tells fromBytes whether item bytes follow. For an empty slot the bytes are the
		// slot int plus false, and nothing more.
		buf.writeBoolean(stack != null);
		if(stack != null) ByteBufUtils.writeItemStack(buf, stack);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		super.fromBytes(buf);
		slot = buf.readInt();
		if(buf.readBoolean())
			stack = ByteBufUtils.readItemStack(buf);
		else stack = null;
	}

	public static class Handler implements IMessageHandler<PacketSyncEnderItem, IMessage> 
	{
		@Override
		@SideOnly(Side.CLIENT)
		public IMessage onMessage(PacketSyncEnderItem message, MessageContext ctx) 
		{
			EntityPlayer player = ProjectAlchemy.proxy.getClientInstance().field_71439_g;
			if(player == null) return null;
			// If the player has already left that container, the update is dropped. Otherwise
			// setSlot receives message.stack.func_77946_l() rather than the decoded stack itself.
			if(player.field_71070_bA instanceof ContainerStorageEnder)
			{
				((ContainerStorageEnder)player.field_71070_bA).storage.setSlot(message.slot, message.stack != null ? message.stack.func_77946_l() : null);
			}
			return null;
		}
	}

}
