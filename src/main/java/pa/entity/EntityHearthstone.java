package pa.entity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import pa.data.PAItems;
import pa.main.ProjectAlchemy;
import pa.main.handler.HearthstoneHandler;

/**
 * A hearthstone placed in the world. Right-clicked with a hearthstone item that has a home, it
 * takes that home ("dimID", "homeX", "homeY", "homeZ" as the item keeps them); right-clicked
 * otherwise, it starts the player's cast (HearthstoneHandler on the server, the cast bar on the
 * client), which ends with a move to its home. Nothing hurts it.
 */
public class EntityHearthstone extends EntityLiving
{
	private boolean hasHome;
	private int dimID;
	private double homeX, homeY, homeZ;

	public EntityHearthstone(World world)
	{
		super(world);
	}

	@Override
	public boolean func_130002_c(EntityPlayer player)
	{
		ItemStack held = player.func_71045_bC();
		if (held != null && held.func_77973_b() == PAItems.hearthstone && held.func_77942_o() && held.func_77978_p().func_74764_b("dimID"))
		{
			readHome(held.func_77978_p());
			return true;
		}
		if (!isStoneValid())
			return false;
		if (ProjectAlchemy.proxy.isSimulating(field_70170_p))
			HearthstoneHandler.addCaster(player, this);
		else
			ProjectAlchemy.proxy.setCustomHearthstone(player, this);
		return true;
	}

	public boolean isStoneValid()
	{
		return hasHome && !field_70128_L;
	}

	public void teleportPlayer(EntityPlayer player)
	{
		HearthstoneHandler.queueTeleport(player, dimID, homeX, homeY, homeZ);
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount)
	{
		return false;
	}

	@Override
	protected void func_70014_b(NBTTagCompound nbt)
	{
		super.func_70014_b(nbt);
		if (hasHome)
		{
			nbt.func_74768_a("dimID", dimID);
			nbt.func_74780_a("homeX", homeX);
			nbt.func_74780_a("homeY", homeY);
			nbt.func_74780_a("homeZ", homeZ);
		}
	}

	@Override
	protected void func_70037_a(NBTTagCompound nbt)
	{
		super.func_70037_a(nbt);
		readHome(nbt);
	}

	private void readHome(NBTTagCompound nbt)
	{
		hasHome = nbt.func_74764_b("dimID");
		dimID = nbt.func_74762_e("dimID");
		homeX = nbt.func_74769_h("homeX");
		homeY = nbt.func_74769_h("homeY");
		homeZ = nbt.func_74769_h("homeZ");
	}
}
