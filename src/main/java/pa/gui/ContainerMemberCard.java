package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import pa.api.inventory.ItemInventory;
import pa.main.ProjectAlchemy;

/**
 * Editor of a member card's 16 entries, two rows of eight above the player's inventory. Entries
 * are patterns, never real items: clicking an entry with a stack on the cursor puts a one-item
 * copy of it there and keeps the stack; clicking with an empty cursor clears it (left) or steps
 * its "mode" 0, 1 (pull pickups into the pack), 2 (restock), 0 (right); a shift-click switches its
 * "ignoreMeta". Shift-clicking a player stack copies it into the first free entry. Every change is
 * saved into the card, and the screen closes once the card can no longer be found.
 */
public class ContainerMemberCard extends Container
{
	public static final int ENTRIES = 16;

	public ItemInventory contents;
	public EntityPlayer user;
	public ItemStack originStack;

	public ContainerMemberCard(EntityPlayer player, ItemInventory inv)
	{
		this.contents = inv;
		this.user = player;
		this.originStack = inv.origin;

		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 8; j++)
				func_75146_a(new Slot(inv, i * 8 + j, 17 + j * 18, 20 + i * 18));

		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				func_75146_a(new Slot(player.field_71071_by, 9 + i * 9 + j, 8 + j * 18, 72 + i * 18));
		for (int i = 0; i < 9; i++)
			func_75146_a(new Slot(player.field_71071_by, i, 8 + i * 18, 130));
	}

	@Override
	public ItemStack func_75144_a(int slot, int button, int mode, EntityPlayer player)
	{
		if (slot < 0 || slot >= ENTRIES)
		{
			ItemStack result = super.func_75144_a(slot, button, mode, player);
			save();
			return result;
		}
		ItemStack held = player.field_71071_by.func_70445_o();
		ItemStack entry = this.contents.func_70301_a(slot);
		if (mode == 0 && held != null)
			this.contents.func_70299_a(slot, pattern(held));
		else if (mode == 0 && entry != null && button == 0)
			this.contents.func_70299_a(slot, null);
		else if (mode == 0 && entry != null && button == 1)
			entryTag(entry).func_74774_a("mode", (byte)((entryTag(entry).func_74771_c("mode") + 1) % 3));
		else if (mode == 1 && entry != null)
			entryTag(entry).func_74757_a("ignoreMeta", !entryTag(entry).func_74767_n("ignoreMeta"));
		save();
		return null;
	}

	private static ItemStack pattern(ItemStack stack)
	{
		ItemStack copy = stack.func_77946_l();
		copy.field_77994_a = 1;
		return copy;
	}

	private static NBTTagCompound entryTag(ItemStack entry)
	{
		if (!entry.func_77942_o())
			entry.func_77982_d(new NBTTagCompound());
		return entry.func_77978_p();
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index)
	{
		Slot slot = this.field_75151_b.get(index);
		if (index >= ENTRIES && slot.func_75216_d())
			for (int i = 0; i < ENTRIES; i++)
				if (this.contents.func_70301_a(i) == null)
				{
					this.contents.func_70299_a(i, pattern(slot.func_75211_c()));
					break;
				}
		return null;
	}

	public void save()
	{
		if (this.contents.findOrigin(this.user) != null)
			this.contents.onGuiSaved(this.user);
		else
			this.user.func_71053_j();
	}

	public boolean canStayOpen(EntityPlayer player)
	{
		return this.contents.findOrigin(player) != null;
	}

	@Override
	public boolean func_75145_c(EntityPlayer player)
	{
		return true;
	}

	@Override
	public void func_75134_a(EntityPlayer player)
	{
		super.func_75134_a(player);
		if (ProjectAlchemy.proxy.isSimulating(player.field_70170_p))
			this.contents.onGuiSaved(player);
	}
}
