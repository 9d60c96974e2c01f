/*
 * Server-bound packet that binds a hearthstone item to the sender's current position and gives it
 * a name. The item is picked by the integer "ID" in its NBT, matched against the id in the
 * message. The handler walks the main inventory. On the first matching hearthstone it records the
 * player's dimension and coordinates through setHearth and stores the name.
 */
package pa.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import pa.data.PAItems;
import pa.item.ItemHearthstone;

public class PacketHearthstone extends DartPacket
{
	
	protected String name;
	protected int id;
	
	public PacketHearthstone()
	{
		super();
	}

	public PacketHearthstone(EntityPlayer player, int id, String name, int dimID, double x, double y, double z)
	{
		super();
		if (player != null)
			receiver = player.func_70005_c_();
		this.id = id;
		this.name = name;
		// The target point holds the given dimension and coordinates with range 0; toBytes in this
		// class writes only the id and the name.
		point = new NetworkRegistry.TargetPoint(dimID, x, y, z, 0.0d);
	}
	
	@Override
	public boolean getToClient() {return false;}

	@Override
	public boolean isDimPacket() {return false;}

	@Override
	public void toBytes(ByteBuf buffer)
	{
		super.toBytes(buffer);
		buffer.writeInt(id);
		// The name is written as UTF-8 after the id, and fromBytes reads them back in the same
		// order.
		ByteBufUtils.writeUTF8String(buffer, name);
	}

	@Override
	public void fromBytes(ByteBuf buffer)
	{
		super.fromBytes(buffer);
		id = buffer.readInt();
		name = ByteBufUtils.readUTF8String(buffer);
	}

	public static class Handler implements IMessageHandler<PacketHearthstone, IMessage>
	{
		@Override
		public IMessage onMessage(PacketHearthstone message, MessageContext ctx)
		{
			EntityPlayer player = ctx.getServerHandler().field_147369_b;
			if (player != null && player.field_71071_by != null && player.field_71071_by.field_70462_a != null)
			{
				// Every slot of the main inventory array is searched, not just the hotbar.
				for (int i = 0; i < player.field_71071_by.field_70462_a.length; i++)
				{
					ItemStack invStack = player.field_71071_by.field_70462_a[i];
					if (invStack != null && invStack.func_77973_b() != null && invStack.func_77973_b() == PAItems.hearthstone)
					{
						if (invStack.func_77942_o())
						{
							if (invStack.func_77978_p().func_74762_e("ID") == message.id)
							{
								((ItemHearthstone) invStack.func_77973_b()).setHearth(invStack, player.field_70170_p.field_73011_w.field_76574_g, player.field_70165_t, player.field_70163_u, player.field_70161_v);
								invStack.func_77978_p().func_74778_a("name", message.name);
								// Returning on the first match means only one hearthstone is
								// updated, even if several carry the same id.
								return null;
							}
						}
					}
				}
			}
			return null;
		}
	}

}
