package pa.api.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ItemInventory implements IInventory {

	/**
	 * The ItemStack which currently holds the ID
	 */
	public ItemStack origin;

	/**
	 * The actual items.
	 */
	protected ItemStack[] contents;

	/**
	 * The container where the inventory GUI lies.
	 */
	private Container handler;
	
	/**
	 * Key of the NBT list that holds the slots; every constructor sets "contents" when none or
	 * null is given.
	 */
	private String contentName;
	
	public ItemInventory(int size) {
		this.contents = new ItemStack[size];
		this.contentName = "contents";
	}

	/**
	 * @param size The size of this inventory.
	 * @param stack The item stack which we hold data for.
	 */
	public ItemInventory(int size, ItemStack stack) {
		this(size);
		this.origin = stack;
		// The stack must be non-null here; a stack without a tag leaves all slots empty, since
		// readFromNBT ignores a null compound.
		this.readFromNBT(stack.func_77978_p());
	}

	public ItemInventory(int size, ItemStack stack, String contentName) {
		this(size);
		this.origin = stack;
		this.contentName = contentName;
		if (this.contentName == null) {
		    this.contentName = "contents";
		}
		this.readFromNBT(stack.func_77978_p());
	}

	public void onGuiSaved(EntityPlayer player) {
		// The held stack may have been moved or copied while the GUI was open, so the live copy is
		// found again by its "ID" tag before saving.
		this.origin = this.findOrigin(player);
		if (origin != null) {
		    this.save();
		}
	}

	/**
	 * Matches by the integer "ID" tag, first over the player's slots in order, then the stack
	 * under the cursor. A stack with no "ID" reads as 0, so two untagged-ID items match each
	 * other.
	 */
	public ItemStack findOrigin(EntityPlayer player) {
		if (origin == null) {
			return null;
		}

		NBTTagCompound comp = origin.func_77978_p();
		if (comp == null) {
			return null;
		}

		int id = comp.func_74762_e("ID");
		for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i) {
			if (player.field_71071_by.func_70301_a(i) != null) {
				NBTTagCompound playerComp = player.field_71071_by.func_70301_a(i).func_77978_p();
				if (playerComp != null && id == playerComp.func_74762_e("ID")) {
					return player.field_71071_by.func_70301_a(i);
				}
			}
		}
		if (player.field_71071_by.func_70445_o() != null) {
			NBTTagCompound playerComp = player.field_71071_by.func_70445_o().func_77978_p();
			if (playerComp != null && id == playerComp.func_74762_e("ID")) {
				return player.field_71071_by.func_70445_o();
			}
		}
		return null;
	}

	public boolean matchesID(int secondID) {
		if (this.origin == null) {
			return false;
		}
		NBTTagCompound comp = origin.func_77978_p();
		if (comp == null) {
			return false;
		}
		int id = comp.func_74762_e("ID");
		return (id == secondID);
	}

	/**
	 * Saves the inventory state to the host item.
	 */
	public void save() {
		if (origin == null) {
			return;
		}
		// Writes into the existing tag so other keys on the item survive; a new tag is only made
		// when the item has none.
		NBTTagCompound comp = origin.func_77978_p();
		if (comp== null) {
			comp = new NBTTagCompound();
		}
		this.writeToNBT(comp);
		origin.func_77982_d(comp);
	}

	/**
	 * Recommended to redefine this if special content loading is required. If you do so,
	 * don't forget to call super.readFromNBT()!
	 * Otherwise, your items will disappear. VERY UNPLEASANT.
	 */
	public void readFromNBT(NBTTagCompound comp) {
		if (comp == null || contentName == null) {
			return;
		}
		if (comp.func_74764_b(contentName)) {
			NBTTagList contentList = comp.func_150295_c(contentName, 10);
			// The array is rebuilt at its current length, so slots missing from the list come back
			// empty and entries whose slot byte is out of range are dropped.
			this.contents = new ItemStack[this.func_70302_i_()];
			for (int i = 0; i < contentList.func_74745_c(); ++i) {
				NBTTagCompound tempComp = contentList.func_150305_b(i);
				byte slotByte = tempComp.func_74771_c("Slot");
				if ((slotByte >= 0) && (slotByte < contents.length)) {
					contents[slotByte] = ItemStack.func_77949_a(tempComp);
				}
			}
		}
	}

	/**
	 * Recommended to redefine this if special content saving is required. If you do so,
	 * don't forget to call super.writeToNBT()!
	 * Otherwise, your items will disappear. VERY UNPLEASANT.
	 */
	public void writeToNBT(NBTTagCompound comp) {
		if (contentName == null) {
			contentName = "contents";
		}
		NBTTagList contentList = new NBTTagList();
		// Slot numbers are stored as a byte, so only inventories up to 127 slots round-trip
		// through readFromNBT.
		for (int i = 0; i < contents.length; ++i) {
			if (contents[i] != null) {
				NBTTagCompound tempComp = new NBTTagCompound();
				tempComp.func_74774_a("Slot", (byte) i);
				contents[i].func_77955_b(tempComp);
				contentList.func_74742_a(tempComp);
			}
			// The list is put again on every pass; it is the same list object, so the tag ends up
			// with all stored slots, but with zero slots no list is written and an old one stays.
			comp.func_74782_a(this.contentName, contentList);
		}
	}

	public void setCraftingListener(Container container) {
		this.handler = container;
	}

	public ItemStack func_70298_a(int slot, int amount) {
		if (this.contents[slot] == null) {
			return null;
		}

		// Asking for at least the whole stack hands over the stored stack itself rather than a
		// split copy.
		if (this.contents[slot].field_77994_a <= amount) {
			ItemStack product = this.contents[slot];
			this.contents[slot] = null;
			this.onInventoryChanged();
			return product;
		}
		ItemStack product = this.contents[slot].func_77979_a(amount);

		// Splitting can leave an empty stack of size 0, which is cleared so the slot counts as
		// free.
		if (this.contents[slot].field_77994_a == 0) {
			this.contents[slot] = null;
		}

		this.onInventoryChanged();
		return product;
	}

	/**
	 * Removes a stack from the given slot and returns it.
	 */
	@Override
	public ItemStack func_70304_b(int slot) {
		if (this.contents[slot] == null) {
			return null;
		}
		ItemStack returnVal = this.contents[slot];
		this.contents[slot] = null;
		this.onInventoryChanged();
		return returnVal;
	}

	/**
	 * Sets the given item stack to the specified slot in the inventory.
	 */
	@Override
	public void func_70299_a(int index, ItemStack stack) {
		this.contents[index] = stack;
		this.onInventoryChanged();
	}

	public int getFirstEmptyStack() {
		for (int i = 0; i < this.contents.length; ++i) {
			if (contents[i] == null) {
				return i;
			}
		}

		return -1;
	}

	public int getFreeSlots() {
		int free = 0;
		if (contents != null && contents.length > 0) {
			for (ItemStack checkStack : contents) {
				if (checkStack == null) {
					++free;
				}
			}
		}
		return free;
	}

	/**
	 * Returns how many items of the stack were left over; it moves items into one slot per call,
	 * so callers loop until nothing more fits.
	 */
	private int storePartialItemStack(ItemStack stack) {
		int left = stack.field_77994_a;
		int slot;
		if (stack.func_77976_d() == 1) {
			slot = this.getFirstEmptyStack();
			if (slot < 0) {
				return left;
			}
			// Unstackable items go whole into an empty slot and report nothing left over.
			if (this.contents[slot] == null) {
				this.contents[slot] = ItemStack.func_77944_b(stack);
			}
			return 0;
		}
		slot = this.storeItemStack(stack);
		if (slot < 0) {
			slot = this.getFirstEmptyStack();
		}
		if (slot < 0) {
			return left;
		}
		if (this.contents[slot] == null) {
			this.contents[slot] = new ItemStack(stack.func_77973_b(), 0, stack.func_77960_j());
			if (stack.func_77942_o()) {
				this.contents[slot].func_77982_d((NBTTagCompound) stack.func_77978_p().func_74737_b());
			}
		}
		int moved = left;
		// Example: 40 offered to a slot holding 50 of max 64 moves 14 and returns 26.
		if (left > this.contents[slot].func_77976_d() - this.contents[slot].field_77994_a) {
			moved = this.contents[slot].func_77976_d() - this.contents[slot].field_77994_a;
		}
		if (moved > this.func_70297_j_() - this.contents[slot].field_77994_a) {
			moved = this.func_70297_j_() - this.contents[slot].field_77994_a;
		}
		if (moved == 0) {
			return left;
		}
		left -= moved;
		this.contents[slot].field_77994_a += moved;
		// 5 matches the pickup animation value the player inventory sets on newly received items.
		this.contents[slot].field_77992_b = 5;
		return left;
	}

	public int storeItemStack(ItemStack stack) {
		for (int i = 0; i < this.contents.length; ++i) {
			if (this.contents[i] != null && this.contents[i].func_77973_b() == stack.func_77973_b() && this.contents[i].func_77985_e() && this.contents[i].field_77994_a < this.contents[i].func_77976_d() && this.contents[i].field_77994_a < this.func_70297_j_() && (!this.contents[i].func_77981_g() || this.contents[i].func_77960_j() == stack.func_77960_j()) && ItemStack.func_77970_a(this.contents[i], stack)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Adds the test item stack to the inventory, attempting to stack as much as possible.
	 */
	public boolean addItemToInventory(ItemStack stack) {
		if (stack == null) {
			return false;
		}
		int i;
		if (stack.func_77951_h()) {
			i = this.getFirstEmptyStack();
			if (i >= 0) {
				this.contents[i] = ItemStack.func_77944_b(stack);
				this.contents[i].field_77992_b = 5;
				stack.field_77994_a = 0;
				this.onInventoryChanged();
				return true;
			}
			return false;
		}
		// Repeats while items remain and the last pass moved some; stops once a pass makes no
		// progress.
		int size = stack.field_77994_a;
		do {
			i = stack.field_77994_a;
			stack.field_77994_a = this.storePartialItemStack(stack);
		} while ((stack.field_77994_a > 0 && stack.field_77994_a < i));

		// True if at least one item was stored; the passed stack's size is reduced in place to
		// what is left.
		return stack.field_77994_a < size;
	}

	/**
	 * Returns the stack in slot i
	 */
	@Override
	public ItemStack func_70301_a(int index) {
		return contents[index];
	}

	/**
	 * Returns the number of slots in the inventory.
	 */
	@Override
	public int func_70302_i_() {
		return contents.length;
	}

	/**
	 * Returns the name of the inventory
	 */
	public String func_145825_b() {
		return "inventory.simulated";
	}

	/**
	 * Returns the maximum stack size for a inventory slot.
	 */
	public int func_70297_j_() {
		return 64;
	}

	/**
	 * Notifies the listening container, if any, that the contents changed.
	 */
	public void onInventoryChanged() {
		if (handler != null) {
			handler.func_75130_a(this);
		}
	}

	/**
	 * Do not make give this method the name canInteractWith because it clashes with Container
	 */
	public boolean func_70300_a(EntityPlayer player) {
		return true;
	}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack) {
		return false;
	}
	
	public void func_70296_d() {}
	public void func_70295_k_() {}
	public void func_70305_f() {}
	

    public boolean func_145818_k_() {
		return false;
    }

}
