package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import pa.data.PAItems;
import pa.main.ProjectAlchemy;
import pa.network.PacketSyncEnderItemServer;
import pa.tile.TileStorage;

/**
 * An ender pack's view of a storage unit. On the server it stands for the unit itself, which sends
 * every slot change to the viewing player. On the client the target is a stand-in built from the
 * pack; each change made here goes to the unit with PacketSyncEnderItemServer, and setSlot takes the
 * server's changes without sending them back.
 */
public class TileStorageWrapper extends TileStorage
{
	public EntityPlayer player;
	protected TileStorage target;
	protected boolean client;
	protected int dimID;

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
		if (client)
		{
			if (pack) dimID = held.func_77978_p().func_74762_e("dimID");
		}
		else
		{
			dimID = target.func_145831_w().field_73011_w.field_76574_g;
			target.viewers.add(this);
			// The pack learns the unit's current tier for the next time the client builds its view.
			if (pack) held.func_77978_p().func_74768_a("tier", target.tier);
		}
	}

	public void setSlot(int slot, ItemStack stack)
	{
		target.func_70299_a(slot, stack);
	}

	protected void send(int slot)
	{
		if (client) ProjectAlchemy.proxy.sendPacketToServer(new PacketSyncEnderItemServer(player, dimID, field_145851_c, field_145848_d, field_145849_e, slot, target.func_70301_a(slot)));
	}

	@Override
	public int func_70302_i_()
	{
		return target.func_70302_i_();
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
		send(slot);
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		ItemStack stack = target.func_70298_a(slot, amount);
		send(slot);
		return stack;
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
