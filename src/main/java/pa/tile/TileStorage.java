package pa.tile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;

import pa.data.PABlocks;
import pa.data.PAItems;
import pa.gui.TileStorageWrapper;
import pa.main.ProjectAlchemy;
import pa.network.PacketSyncEnderItem;

/**
 * Storage unit: a chest whose size grows with its tier (0 to 3). Players who view it through a
 * linked ender pack are kept in step slot by slot with PacketSyncEnderItem. An ender pack put into
 * one of its slots is linked to it.
 */
public class TileStorage extends TileMachine
{
	private static final int[] COLUMNS = { 9, 9, 12, 12 };
	private static final int[] ROWS = { 3, 6, 6, 9 };

	public int tier;
	public boolean ender;
	public boolean sturdy;
	public int numUsingPlayers;
	public float lidAngle, prevLidAngle;

	/** Ender pack views of this unit, open on the server. */
	public List<TileStorageWrapper> viewers = new ArrayList<TileStorageWrapper>();

	public TileStorage()
	{
		super();
		setTier(0);
	}

	public int getColumns()
	{
		return COLUMNS[Math.max(0, Math.min(3, tier))];
	}

	public int getRows()
	{
		return ROWS[Math.max(0, Math.min(3, tier))];
	}

	/**
	 * Resizes the inventory for the tier. Slots that still exist keep their items.
	 */
	public void setTier(int tier)
	{
		ItemStack[] old = new ItemStack[contents != null ? contents.func_70302_i_() : 0];
		for (int i = 0; i < old.length; i++)
		{
			old[i] = contents.func_70301_a(i);
		}
		this.tier = tier;
		setSizeInventory(getColumns() * getRows());
		for (int i = 0; i < old.length && i < contents.func_70302_i_(); i++)
		{
			contents.func_70299_a(i, old[i]);
		}
	}

	@Override
	public void func_145845_h()
	{
		super.func_145845_h();
		prevLidAngle = lidAngle;
		if (numUsingPlayers > 0) lidAngle = Math.min(1.0F, lidAngle + 0.1F);
		else lidAngle = Math.max(0.0F, lidAngle - 0.1F);
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		setSlotNoSync(slot, stack, null);
	}

	/**
	 * Sets a slot and tells every ender pack viewer but the given player.
	 */
	public void setSlotNoSync(int slot, ItemStack stack, EntityPlayer player)
	{
		super.func_70299_a(slot, stack);
		if (stack != null && stack.func_77973_b() == PAItems.enderPack && field_145850_b != null)
		{
			if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
			NBTTagCompound comp = stack.func_77978_p();
			comp.func_74768_a("dimID", field_145850_b.field_73011_w.field_76574_g);
			comp.func_74768_a("xCoord", field_145851_c);
			comp.func_74768_a("yCoord", field_145848_d);
			comp.func_74768_a("zCoord", field_145849_e);
			comp.func_74768_a("tier", tier);
		}
		sync(slot, player);
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		ItemStack stack = super.func_70298_a(slot, amount);
		sync(slot, null);
		return stack;
	}

	protected void sync(int slot, EntityPlayer except)
	{
		for (TileStorageWrapper viewer : viewers)
		{
			if (viewer.player != except) ProjectAlchemy.proxy.sendPacketToClient(new PacketSyncEnderItem(viewer.player, slot, func_70301_a(slot)));
		}
	}

	/**
	 * Opening and closing count the players using the unit and send the count as block event 0,
	 * which the lid follows.
	 */
	@Override
	public void func_70295_k_()
	{
		if (field_145850_b == null || field_145850_b.field_72995_K) return;
		numUsingPlayers = Math.max(0, numUsingPlayers) + 1;
		field_145850_b.func_147452_c(field_145851_c, field_145848_d, field_145849_e, func_145838_q(), 0, numUsingPlayers);
	}

	@Override
	public void func_70305_f()
	{
		if (field_145850_b == null || field_145850_b.field_72995_K) return;
		numUsingPlayers = Math.max(0, numUsingPlayers - 1);
		field_145850_b.func_147452_c(field_145851_c, field_145848_d, field_145849_e, func_145838_q(), 0, numUsingPlayers);
	}

	/**
	 * Always a storage block, damage the color, tagged with the whole unit.
	 */
	@Override
	public ItemStack getDropStack()
	{
		ItemStack stack = new ItemStack(PABlocks.storage, 1, getColor());
		NBTTagCompound comp = new NBTTagCompound();
		func_145841_b(comp);
		comp.func_82580_o("x");
		comp.func_82580_o("y");
		comp.func_82580_o("z");
		stack.func_77982_d(comp);
		return stack;
	}

	@Override
	public void func_145841_b(NBTTagCompound comp)
	{
		super.func_145841_b(comp);
		comp.func_74768_a("tier", tier);
		comp.func_74757_a("ender", ender);
		comp.func_74757_a("sturdy", sturdy);
	}

	@Override
	public void func_145839_a(NBTTagCompound comp)
	{
		super.func_145839_a(comp);
		ender = comp.func_74767_n("ender");
		sturdy = comp.func_74767_n("sturdy");
		setTier(comp.func_74762_e("tier"));
	}

	/**
	 * Clients get the owner and access, and what they draw: tier and color.
	 */
	@Override
	public Packet func_145844_m()
	{
		NBTTagCompound syncData = new NBTTagCompound();
		syncData.func_74768_a("color", getColor());
		syncData.func_74768_a("tier", tier);
		syncData.func_74778_a("owner", getOwner());
		syncData.func_74768_a("access", getAccessLevel());
		return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, syncData);
	}

	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt)
	{
		NBTTagCompound data = pkt.func_148857_g();
		setColor(data.func_74762_e("color"));
		if (data.func_74762_e("tier") != tier)
			setTier(data.func_74762_e("tier"));
		this.owner = data.func_74779_i("owner");
		this.access = data.func_74762_e("access");
	}
}
