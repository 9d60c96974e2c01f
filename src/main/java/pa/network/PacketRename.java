/*
 * Client-to-server rename request for an item. It carries the target ID, a new name and a color.
 * The server scans the sender's inventory array for the first IRenamable stack whose tag "ID"
 * matches. It then passes the name and color to that item's rename method.
 */
package pa.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import pa.api.IRenamable;

public class PacketRename extends DartPacket 
{

	protected String name;
	protected int color;
	protected int id;

	public PacketRename()
	{
		super();
	}

	public PacketRename(EntityPlayer player, int id, String name, int color)
	{
		super();
		if(player != null)
			this.receiver = player.func_70005_c_();
		this.id = id;
		this.name = name;
		this.color = color;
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
		// The order is id, color, then name, and fromBytes reads them back in that order.
		buf.writeInt(id);
		buf.writeInt(color);
		ByteBufUtils.writeUTF8String(buf, this.name);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		super.fromBytes(buf);
		id = buf.readInt();
		color = buf.readInt();
		name = ByteBufUtils.readUTF8String(buf);
	}

	public static class Handler implements IMessageHandler<PacketRename, IMessage> 
	{
		@Override
		public IMessage onMessage(PacketRename message, MessageContext ctx) 
		{
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			if(player == null) return null;
			if(player.field_71071_by == null) return null;
			if(player.field_71071_by.field_70462_a == null) return null;
			for(int i = 0; i < player.field_71071_by.field_70462_a.length; i++)
			{
				ItemStack invStack = player.field_71071_by.field_70462_a[i];
				if(invStack != null && invStack.func_77973_b() != null)
				{
					if(invStack.func_77973_b() instanceof IRenamable)
					{
						// The && short-circuits, so the tag is only read when
						// invStack.func_77942_o() is true.
						if(invStack.func_77942_o() && invStack.func_77978_p().func_74762_e("ID") == message.id)
						{							
							((IRenamable)invStack.func_77973_b()).rename(invStack, message.name, message.color);
							// Only the first match is renamed; later stacks with the same ID are
							// left alone.
							return null;
						}
					}
				}
			}
			return null;
		}
	}

}
