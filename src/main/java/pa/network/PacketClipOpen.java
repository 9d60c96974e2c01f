/*
 * Server-bound request to open the clipboard GUI for the clipboard item with a given id. The
 * handler first checks that a clipboard with that id is in the sender's hotbar. It then stores the
 * id under "toOpen" in the player's mod compound and opens the GUI.
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import pa.data.Constants;
import pa.item.ItemClipboard;
import pa.main.ProjectAlchemy;
import pa.util.EntityUtils;

public class PacketClipOpen extends DartPacket
{
	//The ID of the item Clipboard
	protected int clipID;
	
	public PacketClipOpen()
	{
		super();
	}

	public PacketClipOpen(EntityPlayer player, int clipID)
	{
		super();
		receiver = player.func_70005_c_();
		this.clipID = clipID;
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
		clipID = buffer.readInt();
	}

	@Override
	public void toBytes(ByteBuf buffer) 
	{
		super.toBytes(buffer);
		buffer.writeInt(clipID);
	}

	public static class Handler implements IMessageHandler<PacketClipOpen, IMessage>
	{
		@Override
		public IMessage onMessage(PacketClipOpen message, MessageContext ctx)
		{
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			if (player != null)
			{
				boolean hasClip = false;
				// Only slots 0 to 8, the hotbar, are searched; a matching clipboard elsewhere in
				// the inventory is not found.
				for (int i = 0; i < 9; i++)
				{
					ItemStack tempStack = player.field_71071_by.field_70462_a[i];
					if (tempStack != null && tempStack.func_77973_b() instanceof ItemClipboard && tempStack.func_77942_o())
					{
						// The id is matched against the "ID" integer in the stack's NBT; stacks
						// without NBT are skipped by the check above.
						if (tempStack.func_77978_p().func_74762_e("ID") == message.clipID)
						{
							hasClip = true;
							break;
						}
					}
				}
				if (hasClip)
				{
					NBTTagCompound compound = EntityUtils.getModComp(player);
					// The id is written before openGui, so it is already in the player's compound
					// when the GUI is opened.
					compound.func_74768_a("toOpen", message.clipID);
					player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_CLIP, player.field_70170_p, (int)player.field_70165_t, (int)player.field_70163_u, (int)player.field_70161_v);
				}
			}
			return null;
		}
 	}
}
