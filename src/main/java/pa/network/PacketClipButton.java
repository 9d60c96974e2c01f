/*
 * Carries a clipboard ID and an inventory toggle from client to server, both written after the
 * base header. The handler writes the toggle into the matching clipboard's tag.
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import pa.item.ItemClipboard;

public class PacketClipButton extends DartPacket
{

	protected int clipID;
	protected boolean useInventory;

	public PacketClipButton()
	{
		super();
	}

	public PacketClipButton(EntityPlayer player, int clipID, boolean useInventory)
	{
		super();
		// A null player leaves the receiver null. The handler does not use the receiver and acts
		// on the connection's own player.
		if (player != null)
			receiver = player.func_70005_c_();
		this.clipID = clipID;
		this.useInventory = useInventory;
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
		// The order must match fromBytes: the int first, then the boolean.
		buffer.writeInt(clipID);
		buffer.writeBoolean(useInventory);
	}

	@Override
	public void fromBytes(ByteBuf buffer)
	{
		super.fromBytes(buffer);
		clipID = buffer.readInt();
		useInventory = buffer.readBoolean();
	}

	public static class Handler implements IMessageHandler<PacketClipButton, IMessage>
	{
		@Override
		public IMessage onMessage(PacketClipButton message, MessageContext ctx)
		{
			// Sets the "useInventory" flag of the sender's clipboard with that ID
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			// The player comes from the server handler of the sending connection, so only the
			// sender's own inventory is searched.
			if (player == null)
				return null;
			for (int i = 0; i < player.field_71071_by.field_70462_a.length; i++)
			{
				ItemStack invStack = player.field_71071_by.field_70462_a[i];
				// Stacks without a tag are skipped before the ID is read. Because the loop returns
				// at the first match, a second clipboard holding the same ID is left unchanged.
				if (invStack != null && invStack.func_77973_b() instanceof ItemClipboard && invStack.func_77942_o() && invStack.func_77978_p().func_74762_e("ID") == message.clipID)
				{
					invStack.func_77978_p().func_74757_a("useInventory", message.useInventory);
					return null;
				}
			}
			return null;
		}
	}
}
