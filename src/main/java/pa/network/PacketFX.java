/*
 * Server-to-client packet that asks nearby clients to show a particle effect. The sender gives a
 * world position and an NBT compound whose "fxType" picks the effect. A target point with range 40
 * is built around that position. On the client the handler reads the other parameters from the
 * compound and calls the matching FXUtils method in the client's current world.
 */
package pa.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import pa.util.FXUtils;

public class PacketFX extends DartPacket
{
	
	private NBTTagCompound comp;
	
	public PacketFX()
	{
		super();
	}

	public PacketFX(World world, double x, double y, double z, NBTTagCompound comp)
	{
		super();
		this.comp = comp;
		dimensionID = world.field_73011_w.field_76574_g;
		// The handler also takes the effect position from this point's x, y and z.
		point = new NetworkRegistry.TargetPoint(dimensionID, x, y, z, 40.0);
	}

	@Override
	public boolean getToClient() 
	{
		return true;
	}

	@Override
	public boolean isDimPacket() 
	{
		return true;
	}

	@Override
	public void toBytes(ByteBuf buffer)
	{
		super.toBytes(buffer);
		// The compound is the whole payload of this class; each effect's parameters travel as keys
		// inside it rather than as separate fields.
		ByteBufUtils.writeTag(buffer, comp);
	}

	@Override
	public void fromBytes(ByteBuf buffer)
	{
		super.fromBytes(buffer);
		comp = ByteBufUtils.readTag(buffer);
	}

	public static class Handler implements IMessageHandler<PacketFX, IMessage>
	{
		@Override
		@SideOnly(Side.CLIENT)
		public IMessage onMessage(PacketFX message, MessageContext ctx)
		{
			Minecraft mc = Minecraft.func_71410_x();
			World world = mc.field_71441_e;
			// fxType uses the FX_ subtype ids from PacketIDs; a compound without the key reads 0,
			// which is FX_WW, and a value matching no case shows nothing.
			int fxType = message.comp.func_74762_e("fxType");
			switch (fxType)
			{
				case PacketIDs.FX_WW:
				{
					FXUtils.makeWWEffects(world, message.point.x, message.point.y, message.point.z,
							message.comp.func_74762_e("color"), 
							message.comp.func_74762_e("subType"), 
							message.comp.func_74762_e("amount"),
							message.comp.func_74762_e("area"));
					break;
				}
				case PacketIDs.FX_CHARGE:
				{
					// The charge effect takes subType before color, the reverse of the order in
					// the call above, and also reads the boolean "add".
					FXUtils.makeChargeEffects(world, message.point.x, message.point.y, message.point.z, 
							message.comp.func_74762_e("subType"),
							message.comp.func_74762_e("color"),
							message.comp.func_74762_e("amount"),
							message.comp.func_74767_n("add")
							);
				}
			}

			return null;
		}
	}
	
}
