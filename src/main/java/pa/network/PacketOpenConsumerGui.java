/*
 * Carries an item ID from client to server so the server can open the consumer GUI for the
 * matching stack. The ID is read from the stack's tag when the packet is built and is written
 * after the base DartPacket fields. On receipt the server scans the sender's inventory array for
 * the first IElementConsumer stack whose tag holds that same "ID" value. It stores the value under
 * "toOpen" in the player's mod compound and then opens GUI_CONSUMER.
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import pa.api.alchemy.IElementConsumer;
import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.util.EntityUtils;

public class PacketOpenConsumerGui extends DartPacket 
{

	protected int id;

	public PacketOpenConsumerGui()
	{
		super();
	}

	public PacketOpenConsumerGui(EntityPlayer player, ItemStack stack)
	{
		super();
		if(player != null)
			this.receiver = player.func_70005_c_();
		try {
			// If the stack, its tag or the read throws, the exception is dropped and id keeps its
			// default of 0.
			this.id = stack.func_77978_p().func_74762_e("ID");
		} catch (Exception e) {}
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
		// The id goes after the base fields, and fromBytes reads it back in the same position.
		buf.writeInt(id);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		super.fromBytes(buf);
		id = buf.readInt();
	}

	public static class Handler implements IMessageHandler<PacketOpenConsumerGui, IMessage> 
	{
		@Override
		public IMessage onMessage(PacketOpenConsumerGui message, MessageContext ctx) 
		{
			// The player comes from the server handler, so this runs on the server for whoever
			// sent the packet.
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			if(player == null) return null;
			if(player.field_71071_by == null) return null;
			if(player.field_71071_by.field_70462_a == null) return null;
			for(int i = 0; i < player.field_71071_by.field_70462_a.length; i++)
			{
				ItemStack invStack = player.field_71071_by.field_70462_a[i];
				if(invStack != null && invStack.func_77973_b() != null)
				{
					if(invStack.func_77973_b() instanceof IElementConsumer)
					{
						// The && short-circuits, so the tag is only read when
						// invStack.func_77942_o() is true.
						if(invStack.func_77942_o() && invStack.func_77978_p().func_74762_e("ID") == message.id)
						{	
							NBTTagCompound comp = EntityUtils.getModComp(player);
							// "toOpen" is written before openGui runs, so the value is already in
							// the compound by the time the GUI is opened.
							comp.func_74768_a("toOpen", message.id);
							// Each position is cast to int, which truncates toward zero: -3.7
							// becomes -3. Returning here means only the first matching stack is
							// used.
							player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_CONSUMER, player.field_70170_p, (int)player.field_70165_t, (int)player.field_70163_u, (int)player.field_70161_v);
							return null;
						}
					}
				}
			}
			return null;
		}
	}

}
