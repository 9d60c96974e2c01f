// Stand-in for the game's Container, written from the mod's callers.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * The game's Container also stores the new slot's index on the slot itself; this stub only adds
 * the slot and an empty entry in the list of stacks last sent.
 */
public abstract class Container {

	public List<Slot> field_75151_b = new ArrayList<Slot>();
	/** Copies of the slot stacks last passed to the listeners. */
	private List<ItemStack> sent = new ArrayList<ItemStack>();
	protected List<ICrafting> field_75149_d = new ArrayList<ICrafting>();

	public abstract boolean func_75145_c(EntityPlayer player);

	protected Slot func_75146_a(Slot slot) {
		field_75151_b.add(slot);
		sent.add(null);
		return slot;
	}

	public Slot func_75139_a(int index) {
		return field_75151_b.get(index);
	}

	/** Sets a slot as the client does for the server's slot updates. */
	public void func_75141_a(int index, ItemStack stack) {
		func_75139_a(index).func_75215_d(stack);
	}

	public List<ItemStack> func_75138_a() {
		List<ItemStack> stacks = new ArrayList<ItemStack>();
		for (Slot slot : field_75151_b) stacks.add(slot.func_75211_c());
		return stacks;
	}

	public void func_75132_a(ICrafting listener) {
		if (field_75149_d.contains(listener)) throw new IllegalArgumentException("Listener already listening");
		field_75149_d.add(listener);
		// The game sends all slots to a new listener in one list call; this stub sends each slot
		// separately through func_71111_a.
		for (int i = 0; i < field_75151_b.size(); i++) {
			ItemStack stack = field_75151_b.get(i).func_75211_c();
			listener.func_71111_a(this, i, stack == null ? null : stack.func_77946_l());
		}
		func_75142_b();
	}

	public void func_75142_b() {
		for (int i = 0; i < field_75151_b.size(); i++) {
			ItemStack now = field_75151_b.get(i).func_75211_c();
			if (!ItemStack.func_77989_b(sent.get(i), now)) {
				ItemStack copy = now == null ? null : now.func_77946_l();
				sent.set(i, copy);
				for (ICrafting listener : field_75149_d) listener.func_71111_a(this, i, copy == null ? null : copy.func_77946_l());
			}
		}
	}

	public void func_75130_a(IInventory inventory) {
		func_75142_b();
	}

	public void func_75137_b(int id, int value) {}

	/**
	 * Returns null here, whereas the game's base version returns the stack in the clicked slot.
	 */
	public ItemStack func_82846_b(EntityPlayer player, int index) {
		return null;
	}

	protected void func_75133_b(int slotId, int button, boolean shift, EntityPlayer player) {
		func_75144_a(slotId, button, 1, player);
	}

	/**
	 * Mode 0: click with the cursor stack (button 0 whole stack, 1 half or one item); mode 1:
	 * shift-click through func_82846_b; mode 2: swap with hotbar slot `button`.
	 */
	public ItemStack func_75144_a(int slotId, int button, int mode, EntityPlayer player) {
		// The game treats slot -999 as a click outside the window, which drops the cursor stack,
		// and it also handles modes 3 to 6; this stub returns null for all of these.
		if (slotId < 0 || slotId >= field_75151_b.size()) return null;
		Slot slot = field_75151_b.get(slotId);
		ItemStack inSlot = slot.func_75211_c();
		ItemStack result = inSlot == null ? null : inSlot.func_77946_l();
		if (mode == 1) {
			if (!slot.func_82869_a(player)) return null;
			ItemStack moved = func_82846_b(player, slotId);
			if (moved == null) return null;
			ItemStack left = slot.func_75211_c();
			if (left != null && left.func_77973_b() == moved.func_77973_b()) func_75133_b(slotId, button, true, player);
			return moved.func_77946_l();
		}
		if (mode == 2) {
			if (button < 0 || button > 8 || !slot.func_82869_a(player)) return null;
			ItemStack hotbar = player.field_71071_by.func_70301_a(button);
			if (hotbar != null && !slot.func_75214_a(hotbar)) return null;
			player.field_71071_by.func_70299_a(button, inSlot);
			slot.func_75215_d(hotbar);
			if (inSlot != null) slot.func_82870_a(player, inSlot);
			return result;
		}
		if (mode != 0) return null;
		ItemStack held = player.field_71071_by.func_70445_o();
		if (inSlot == null) {
			if (held != null && slot.func_75214_a(held)) {
				int n = Math.min(button == 0 ? held.field_77994_a : 1, slot.func_75219_a());
				if (n > 0) {
					slot.func_75215_d(held.func_77979_a(n));
					if (held.field_77994_a == 0) player.field_71071_by.func_70437_b(null);
				}
			}
		} else if (slot.func_82869_a(player)) {
			if (held == null) {
				int n = button == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2;
				ItemStack taken = slot.func_75209_a(n);
				player.field_71071_by.func_70437_b(taken);
				if (inSlot.field_77994_a == 0) slot.func_75215_d(null);
				slot.func_82870_a(player, taken);
			} else if (slot.func_75214_a(held)) {
				if (stackable(inSlot, held)) {
					int n = button == 0 ? held.field_77994_a : 1;
					n = Math.min(n, Math.min(slot.func_75219_a(), held.func_77976_d()) - inSlot.field_77994_a);
					if (n > 0) {
						held.field_77994_a -= n;
						inSlot.field_77994_a += n;
						if (held.field_77994_a == 0) player.field_71071_by.func_70437_b(null);
						slot.func_75218_e();
					}
				} else if (held.field_77994_a <= slot.func_75219_a()) {
					slot.func_75215_d(held);
					player.field_71071_by.func_70437_b(inSlot);
				}
			} else if (stackable(inSlot, held) && held.field_77994_a + inSlot.field_77994_a <= held.func_77976_d()) {
				held.field_77994_a += inSlot.field_77994_a;
				ItemStack taken = slot.func_75209_a(inSlot.field_77994_a);
				if (inSlot.field_77994_a == 0) slot.func_75215_d(null);
				slot.func_82870_a(player, taken);
			}
		}
		return result;
	}

	private static boolean stackable(ItemStack a, ItemStack b) {
		return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j() && ItemStack.func_77970_a(a, b);
	}

	/**
	 * Moves the stack into slots [start, end) (backwards when reverse): first onto matching partial
	 * stacks, then into empty slots, only where the slot accepts it and up to the smaller of the
	 * item's and the slot's limit. Returns whether anything moved.
	 */
	protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
			for (int k = 0; k < end - start && stack.field_77994_a > 0; k++) {
				Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
				ItemStack there = slot.func_75211_c();
				// The game's merge checks neither func_75214_a nor the slot limit, and puts the
				// whole rest of the stack into the first empty slot; this stub checks both.
				if (!slot.func_75214_a(stack) || (pass == 0) == (there == null)) continue;
				if (there != null && !stackable(there, stack)) continue;
				int limit = Math.min(stack.func_77976_d(), slot.func_75219_a());
				int n = Math.min(stack.field_77994_a, limit - (there == null ? 0 : there.field_77994_a));
				if (n <= 0) continue;
				if (there == null) {
					slot.func_75215_d(stack.func_77979_a(n));
				} else {
					there.field_77994_a += n;
					stack.field_77994_a -= n;
					slot.func_75218_e();
				}
				moved = true;
			}
		}
		return moved;
	}

	/** Gives the cursor stack back to the player's inventory. */
	public void func_75134_a(EntityPlayer player) {
		// The game drops the cursor stack into the world when the container closes; this stub puts
		// it back into the inventory instead.
		ItemStack held = player.field_71071_by.func_70445_o();
		if (held != null) {
			player.field_71071_by.func_70441_a(held);
			player.field_71071_by.func_70437_b(null);
		}
	}
}
