// Stand-in for NEI's PositionedStack, written from the mod's callers.
package codechicken.nei;

import java.util.List;

import net.minecraft.item.ItemStack;

/** One slot of a shown recipe: every stack it may show (an ItemStack or a list of them) and the one shown. */
public class PositionedStack {

	public int relx;
	public int rely;
	public ItemStack[] items;
	public ItemStack item;

	public PositionedStack(Object object, int x, int y) {
		relx = x;
		rely = y;
		if (object instanceof ItemStack) {
			items = new ItemStack[] { ((ItemStack) object).func_77946_l() };
		} else if (object instanceof ItemStack[]) {
			items = ((ItemStack[]) object).clone();
		} else {
			List<?> list = (List<?>) object;
			items = new ItemStack[list.size()];
			for (int i = 0; i < items.length; i++) items[i] = ((ItemStack) list.get(i)).func_77946_l();
		}
		setPermutationToRender(0);
	}

	/** A wildcard damage (32767) is shown as damage 0. */
	public void generatePermutations() {
		for (int i = 0; i < items.length; i++) {
			if (items[i].func_77960_j() == 32767) {
				ItemStack stack = new ItemStack(items[i].func_77973_b(), items[i].field_77994_a, 0);
				if (items[i].func_77942_o()) stack.func_77982_d(items[i].func_77978_p());
				items[i] = stack;
			}
		}
		setPermutationToRender(0);
	}

	public void setPermutationToRender(int index) {
		item = items.length == 0 ? null : items[index].func_77946_l();
	}

	public boolean contains(ItemStack stack) {
		for (ItemStack candidate : items) {
			if (NEIServerUtils.areStacksSameTypeCrafting(candidate, stack)) return true;
		}
		return false;
	}

}
