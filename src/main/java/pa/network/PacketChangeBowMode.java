/*
 * Server-bound request, with no payload beyond the base packet, that cycles the arrow mode stored
 * on the bow the sender is holding. The handler keeps the mode as an integer under "pa_mode" in
 * the held stack's NBT. It advances the mode by one with wrap-around, then sends the player a chat
 * line naming the new mode.
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import pa.main.ProjectAlchemy;
import pa.main.plugin.PluginBombs;

public class PacketChangeBowMode extends DartPacket
{
	
	
	public PacketChangeBowMode() 
	{
		super();
	}

	/**
	 * The player name is recorded only when a player is given; a null player leaves receiver
	 * unset.
	 */
	public PacketChangeBowMode(EntityPlayer player) 
	{
		super();
		if (player != null)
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
	public void toBytes(ByteBuf buffer)
	{
		super.toBytes(buffer);
	}
	
	@Override
	public void fromBytes(ByteBuf buffer)
	{
		super.fromBytes(buffer);
	}
	
	public static class Handler implements IMessageHandler<PacketChangeBowMode, IMessage>
	{
		@Override
		public IMessage onMessage(PacketChangeBowMode message, MessageContext ctx)
		{
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			if (player != null && player.field_71071_by != null && player.field_71071_by.field_70462_a != null)
			{
				ItemStack invStack = player.func_71045_bC();

				if (invStack != null && invStack.func_77973_b() != null && invStack.func_77973_b() instanceof ItemBow)
				{
					// A stack without NBT gets an empty compound first, so the read below finds no
					// key and yields 0.
					if (!invStack.func_77942_o())
						invStack.func_77982_d(new NBTTagCompound());
					int mode = invStack.func_77978_p().func_74762_e("pa_mode");
					// Increment, then wrap: any value past MODE_TORCH goes back to MODE_NONE, so
					// repeated requests keep cycling.
					if (++mode > PluginBombs.MODE_TORCH)
						mode = PluginBombs.MODE_NONE;
					invStack.func_77978_p().func_74768_a("pa_mode", mode);
					String playerMessage = "";
					
					// A mode outside the three named cases leaves the message empty, and the empty
					// string is still sent to the player.
					switch (mode)
					{
					case PluginBombs.MODE_NONE: playerMessage = "Bow mode returned to normal."; break;
					case PluginBombs.MODE_BOMB: playerMessage = "Changed currently held bow's mode to bomb arrow mode."; break;
					case PluginBombs.MODE_TORCH: playerMessage = "Changed currently held bow's mode to torch arrow mode."; break;
					}
					
					ProjectAlchemy.proxy.sendChatToPlayer(player, playerMessage);
				}
			}
			return null;
		}
	}
}
