package pa.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import pa.data.PAItems;
import pa.main.ProjectAlchemy;
import pa.network.PacketPowerupSync;

public class EntityUtils
{
	/**
	 * The mod's compound inside the entity's Forge data, created on first use. It is the live
	 * compound, so changes stay with the entity and are saved with it.
	 */
	public static NBTTagCompound getModComp(Entity entity)
	{
		NBTTagCompound data = entity.getEntityData();

		if (!data.func_74764_b("project_alchemy"))
			data.func_74782_a("project_alchemy", new NBTTagCompound());

		return data.func_74775_l("project_alchemy");
	}

	public static boolean hasLeaf(Entity entity)
	{
		return entity != null && getModComp(entity).func_74767_n("leaf");
	}

	public static void giveLeaf(Entity entity)
	{
		setLeaf(entity, true);
	}

	public static void takeLeaf(Entity entity)
	{
		setLeaf(entity, false);
	}

	/**
	 * Where the world is simulated, the entity's dimension is told the new state.
	 */
	private static void setLeaf(Entity entity, boolean leaf)
	{
		if (entity == null)
			return;

		if (leaf)
			getModComp(entity).func_74757_a("leaf", true);
		else
			getModComp(entity).func_82580_o("leaf");

		if (entity.field_70170_p != null && ProjectAlchemy.proxy.isSimulating(entity.field_70170_p))
			ProjectAlchemy.proxy.sendPacketToClient(new PacketPowerupSync(entity));
	}

	/**
	 * An online player of the server by exact name, or null.
	 */
	public static EntityPlayer getPlayerByName(String name)
	{
		MinecraftServer server = MinecraftServer.func_71276_C();

		if (name == null || server == null || server.field_71305_c == null)
			return null;

		for (World world : server.field_71305_c)
		{
			if (world == null)
				continue;

			for (Object player : world.field_73010_i)
			{
				if (player instanceof EntityPlayer && name.equals(((EntityPlayer) player).func_70005_c_()))
					return (EntityPlayer) player;
			}
		}

		return null;
	}

	/**
	 * The horizontal side that faces the entity, as a furnace's front faces its placer: yaw 0
	 * looks south (+z), 90 west, 180 north, 270 east.
	 */
	public static ForgeDirection getEntityFacing(EntityLivingBase entity)
	{
		int quarter = (int) Math.floor(entity.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
		return new ForgeDirection[] { ForgeDirection.NORTH, ForgeDirection.EAST, ForgeDirection.SOUTH, ForgeDirection.WEST }[quarter];
	}

	/**
	 * A filled flask holding the entity: the stack's tag is the entity's saved data with its
	 * "id", which EntityList loads back.
	 */
	public static ItemStack bottleEntity(EntityLivingBase entity)
	{
		NBTTagCompound comp = new NBTTagCompound();
		entity.func_70039_c(comp);
		ItemStack bottle = new ItemStack(PAItems.entityBottle, 1, 0);
		bottle.func_77982_d(comp);
		return bottle;
	}
}
