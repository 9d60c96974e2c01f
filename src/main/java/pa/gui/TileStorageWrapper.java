package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import pa.data.PAItems;
import pa.tile.TileStorage;

/**
 * An ender pack's view of a storage unit. On the server it stands for the unit itself, which sends
 * every slot change to the viewing player. On the client the target is a local unit built from the
 * pack; the game carries the player's clicks in the view to the server's view, and setSlot takes the
 * server's changes.
 */
public class TileStorageWrapper extends TileStorage
{
	public EntityPlayer player;
	protected TileStorage target;
	protected boolean client;

	public TileStorageWrapper(EntityPlayer player, TileStorage target)
	{
		super();
		this.player = player;
		this.target = target;
		this.ender = true;
		this.tier = target.tier;
		field_145851_c = target.field_145851_c;
		field_145848_d = target.field_145848_d;
		field_145849_e = target.field_145849_e;
		client = target.func_145831_w() == null;
		ItemStack held = player.func_71045_bC();
		boolean pack = held != null && held.func_77973_b() == PAItems.enderPack && held.func_77942_o();
		if (!client)
		{
			target.viewers.add(this);
			// The client builds its view from the pack's tier before it hears of a newer one, so
			// this view takes that tier too; the pack learns the unit's tier for the next time.
			if (pack)
			{
				tier = held.func_77978_p().func_74762_e("tier");
				held.func_77978_p().func_74768_a("tier", target.tier);
			}
		}
	}

	public void setSlot(int slot, ItemStack stack)
	{
		target.func_70299_a(slot, stack);
	}

	@Override
	public int func_70302_i_()
	{
		return getColumns() * getRows();
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return target.func_70301_a(slot);
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		target.func_70299_a(slot, stack);
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		return target.func_70298_a(slot, amount);
	}

	@Override
	public void func_70295_k_()
	{
		target.func_70295_k_();
	}

	@Override
	public void func_70305_f()
	{
		target.viewers.remove(this);
		target.func_70305_f();
	}

	@Override
	public String getOwner()
	{
		return target.getOwner();
	}

	@Override
	public int getAccessLevel()
	{
		return target.getAccessLevel();
	}

	@Override
	public int getColor()
	{
		return target.getColor();
	}

	/**
	 * The view closes once the unit is broken.
	 */
	@Override
	public boolean canPlayerAccess(EntityPlayer player)
	{
		return !target.func_145837_r() && target.canPlayerAccess(player);
	}
}
