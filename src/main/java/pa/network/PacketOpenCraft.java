/*
 * A client-to-server request with no data of its own. The handler opens the basic crafting GUI for
 * the sender only while the sender holds a crafting table.
 */
package pa.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import pa.data.Constants;
import pa.main.ProjectAlchemy;

public class PacketOpenCraft extends DartPacket
{

	public PacketOpenCraft()
	{
		super();
	}

	public PacketOpenCraft(EntityPlayer player)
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

	public static class Handler implements IMessageHandler<PacketOpenCraft, IMessage>
	{
		@Override
		public IMessage onMessage(PacketOpenCraft message, MessageContext ctx)
		{
			// Opens the portable crafting grid (GUI 12) while the sender holds a crafting table
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			if (player == null)
				return null;
			ItemStack held = player.func_71045_bC();
			// Only the item is compared, so any damage value or stack size passes. An empty hand
			// does nothing.
			if (held != null && held.func_77973_b() == Item.func_150898_a(Blocks.field_150462_ai))
				player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_CRAFT_BASIC, player.field_70170_p, (int)player.field_70165_t, (int)player.field_70163_u, (int)player.field_70161_v);
			return null;
		}
	}
}
