/*
 * Gives a crafting inventory whose slots live in its own contents array, and can store them in an
 * item stack's tag. Built with a stack, it reads "contents" from that stack's tag, and save writes
 * the array back under the same key. The backing stack is found again in a player's inventory by
 * an integer "ID" in its tag. Every slot change is reported to the container set by
 * setCraftingListener.
 */
package pa.main;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ItemCraftingInventory extends InventoryCrafting implements IInventory {

	/**
	 * True only for instances built from a stack.
	 */
	public boolean isItemInventory = false;
	public ItemStack parent;
	
	protected ItemStack[] contents;
	private Container eventHandler;
	
	public ItemCraftingInventory(int size) {
		// The superclass gets a null container and a 3x3 grid, but every slot method here uses
		// contents, so size sets the real slot count.
		super(null, 3, 3);
		contents = new ItemStack[size];
	}
	
	public ItemCraftingInventory(int size, ItemStack stack) {
		this(size);
		parent = stack;
		isItemInventory = true;
		// A null stack or one without a tag starts with all slots empty.
		if(stack != null && stack.func_77942_o()) {
			readFromNBT(stack.func_77978_p());
		}
	}
	
	public void onGuiSaved(EntityPlayer player) {
		// Replaces parent with the live stack that carries the same ID; if none is found, parent
		// becomes null and nothing is saved.
		parent = findParent(player);
		if(parent != null) {
			save();
		}
	}
	
	public ItemStack findParent(EntityPlayer player) {
		if(parent == null) return null;
		NBTTagCompound comp = parent.func_77978_p();
		if(comp == null) return null;
		// Every main inventory slot is searched first, then the stack held on the cursor; the
		// first stack with a matching ID wins.
		int id = comp.func_74762_e("ID");
		for(int i = 0; i < player.field_71071_by.func_70302_i_(); ++i) {
			if(player.field_71071_by.func_70301_a(i) == null) continue;
			NBTTagCompound playerComp = player.field_71071_by.func_70301_a(i).func_77978_p();
			if(playerComp != null && id == playerComp.func_74762_e("ID")) {
				return player.field_71071_by.func_70301_a(i);
			}
		}
		//Also check the stack held on the cursor.
		if(player.field_71071_by.func_70445_o() != null) {
			NBTTagCompound playerComp = player.field_71071_by.func_70445_o().func_77978_p();
			if(playerComp != null && id == playerComp.func_74762_e("ID")) {
				return player.field_71071_by.func_70445_o();
			}
		}
		return null;
	}
	
	public boolean matchesID(int secondID) {
		if(parent == null) return false;
		NBTTagCompound comp = parent.func_77978_p();
		if(comp == null) return false;
		int id = comp.func_74762_e("ID");
		return id == secondID;
	}
	
	public void save() {
		// Needs a non-null parent; writing into the parent's own tag keeps other keys such as ID.
		NBTTagCompound comp = parent.func_77978_p();
		if(comp == null) {
			comp = new NBTTagCompound();
		}
		writeToNBT(comp);
		parent.func_77982_d(comp);
	}
	
	public void readFromNBT(NBTTagCompound comp) {
		if(comp == null) return;
		if(comp.func_74764_b("contents")) {
			NBTTagList contentList = (NBTTagList) comp.func_74781_a("contents");
			// The array is rebuilt at the current size, so slots missing from the list become
			// empty; an entry whose Slot is out of range is dropped, so with 9 slots Slot 12 is
			// ignored.
			contents = new ItemStack[this.func_70302_i_()];
			for (int i = 0; i < contentList.func_74745_c(); ++i) {
				NBTTagCompound tempComp = contentList.func_150305_b(i);
				byte slotByte = tempComp.func_74771_c("Slot");
				if (slotByte >= 0 && slotByte < contents.length) {
					contents[slotByte] = ItemStack.func_77949_a(tempComp);
				}
			}
		}
	}
	
	public void writeToNBT(NBTTagCompound comp) {
		NBTTagList contentList = new NBTTagList();
		// Only non-empty slots are stored, each with its index as the Slot byte that readFromNBT
		// uses; a zero-length array writes no "contents" key.
		for(int i = 0; i < contents.length; ++i)  {
			if(contents[i] != null) {
				NBTTagCompound tempComp = new NBTTagCompound();
				tempComp.func_74774_a("Slot", (byte)i);
				contents[i].func_77955_b(tempComp);
				contentList.func_74742_a(tempComp);
			}
			comp.func_74782_a("contents", contentList);
		}
	}
	
	public void setCraftingListener(Container container) {
		// That container is told about every change through onInventoryChanged.
		eventHandler = container;
	}
	
	@Override
	public ItemStack func_70298_a(int slot, int amount) {
        ItemStack product;

        // An out-of-range slot gives null, and nothing changes.
        if(contents != null && contents.length > slot && slot >= 0) {
            if(contents[slot] == null) {
                return null;
            }

            // When the request covers the whole stack, the stack itself is returned: asking 8 from
            // a slot of 5 gives all 5 and empties the slot.
            if(contents[slot].field_77994_a <= amount) {
                product = contents[slot];
                contents[slot] = null;
                this.onInventoryChanged();
                return product;
            }

            // Otherwise the stack is split: taking 2 from 5 returns 2 and leaves 3.
            product = contents[slot].func_77979_a(amount);
            // A leftover of zero size is cleared so the slot reads as empty.
            if(contents[slot].field_77994_a == 0) {
                contents[slot] = null;
            }
            this.onInventoryChanged();
            return product;
        } else {
        	return null;
        }
    }
	
	/**
     * When some containers are closed they call this in order to get the remaining inventory contents to
     * spill them into the player's inventory or world.
     * 
     * @param slot
     *            The slot to retrieve the stack from.
     * @return A ItemStack containing the stack that was in the slot. Typically the slot is then set to null, but
     *         this is not enforced.
     */
    public ItemStack func_70304_b(int slot) {
        if(contents != null && contents.length > slot && slot >= 0) {
            if(contents[slot] == null) {
                return null;
            }
            ItemStack returnVal = contents[slot];
            contents[slot] = null;
            // The listener is told even though this path only empties the slot.
            this.onInventoryChanged();
            return returnVal;
        } else {
        	return null;
        }
    }

    public void func_70299_a(int index, ItemStack stack) {
        // Out-of-range indices are ignored, and no change is reported.
        if(contents != null && contents.length > index && index >= 0) {
        	contents[index] = stack;
        	this.onInventoryChanged();
        	return;
        } else {
        	return;
        }
    }

    public ItemStack func_70301_a(int index) {
        if(contents != null && contents.length > index) {
            return contents[index];
        } else {
        	return null;
        }
    }
	
	@Override
	public int func_70302_i_() {
		// With contents null the inventory reports zero slots.
		return contents != null ? contents.length : 0;
	}

	@Override
	public String func_145825_b() {
		return "inventory.clipboard";
	}

	@Override
	public int func_70297_j_() {
		// Each slot holds at most 64 items.
		return 64;
	}

	@Override
	public void func_70295_k_() {}

	@Override
	public void func_70305_f() {}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		// Any player may use it.
		return true;
	}
	
	public void onInventoryChanged() {
        // Before setCraftingListener is called, changes are reported to no one.
        if(eventHandler != null) {
        	eventHandler.func_75130_a(this);
        }
    }
}
