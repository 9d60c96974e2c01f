package pa.item;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

import pa.alchemy.PeriodicTable;
import pa.api.alchemy.Element;
import pa.api.alchemy.IElementConsumer;
import pa.api.inventory.ItemInventory;
import pa.data.Constants;
import pa.data.PAItems;
import pa.main.CommonProxy;
import pa.main.ProjectAlchemy;
import pa.main.handler.HearthstoneHandler;
import pa.util.EntityUtils;

/**
 * Stone that carries a player home. Its tag holds a random "ID", the home ("dimID", "homeX",
 * "homeY", "homeZ") with its "name", a one-flask fuel slot in "contents" and the "cooldown" left
 * after a teleport. Use starts a cast that HearthstoneHandler finishes after 500 ticks; use while
 * sneaking opens the home screen (GUI 11).
 */
public class ItemHearthstone extends PAItem implements IElementConsumer {

	private static final int COOLDOWN = 1200;

	/**
	 * Fuel per teleport before efficiency: (1 - efficiency) * 40, so 30 at the default 0.25.
	 */
	private static final float TELEPORT_COST = 40F;

	public ItemHearthstone() {
		this.func_77625_d(1);
		this.setUnlocalizedName("pa_hearthstone");
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
		if (stack == null)
			return;
		if (!stack.func_77942_o()) {
			NBTTagCompound comp = new NBTTagCompound();
			comp.func_74782_a("contents", new NBTTagList());
			stack.func_77982_d(comp);
		}
		NBTTagCompound comp = stack.func_77978_p();
		if (!comp.func_74764_b("ID"))
			comp.func_74768_a("ID", CommonProxy.rand.nextInt());
		if (comp.func_74762_e("cooldown") > 0)
			comp.func_74768_a("cooldown", comp.func_74762_e("cooldown") - 1);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (!stack.func_77942_o())
			return stack;
		NBTTagCompound comp = stack.func_77978_p();
		if (player.func_70093_af()) {
			EntityUtils.getModComp(player).func_74768_a("toOpen", comp.func_74762_e("ID"));
			if (!ProjectAlchemy.proxy.isSimulating(world))
				player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_TP_STONE, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
			return stack;
		}
		// A cast needs a home, no cooldown and the fuel for one teleport; the fuel is spent when
		// the cast completes.
		if (!comp.func_74764_b("dimID") || comp.func_74762_e("cooldown") > 0 || !use(stack, getCost(stack), false))
			return stack;
		if (ProjectAlchemy.proxy.isSimulating(world)) {
			if (!comp.func_74767_n("casting")) {
				comp.func_74757_a("casting", true);
				HearthstoneHandler.addCaster(player, stack);
			}
		} else {
			ProjectAlchemy.proxy.setCustomHearthstone(player, null);
		}
		return stack;
	}

	public void setHearth(ItemStack stack, int dim, double x, double y, double z) {
		if (!stack.func_77942_o())
			stack.func_77982_d(new NBTTagCompound());
		NBTTagCompound comp = stack.func_77978_p();
		comp.func_74768_a("dimID", dim);
		comp.func_74780_a("homeX", x);
		comp.func_74780_a("homeY", y);
		comp.func_74780_a("homeZ", z);
	}

	/**
	 * Queues the move home, across dimensions if needed, and starts the cooldown. With useFuel the
	 * teleport's fuel is spent first, and without it nobody moves.
	 */
	public boolean teleportPlayer(EntityPlayer player, ItemStack stack, boolean useFuel) {
		if (player == null || stack == null || !stack.func_77942_o() || !stack.func_77978_p().func_74764_b("dimID"))
			return false;
		if (useFuel && !use(stack, getCost(stack), true))
			return false;
		NBTTagCompound comp = stack.func_77978_p();
		HearthstoneHandler.queueTeleport(player, comp.func_74762_e("dimID"), comp.func_74769_h("homeX"), comp.func_74769_h("homeY"), comp.func_74769_h("homeZ"));
		comp.func_74768_a("cooldown", COOLDOWN);
		return true;
	}

	private float getCost(ItemStack stack) {
		return (1 - getEfficiency(stack, getElement(stack))) * TELEPORT_COST;
	}

	private Element getElement(ItemStack stack) {
		try {
			ItemStack flaskStack = new ItemInventory(1, stack).func_70301_a(0);
			return PeriodicTable.getElementByNumber(flaskStack.func_77960_j() - ItemFlask.ELEMENT_START_META);
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
		if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("dimID"))
			list.add("Home: " + stack.func_77978_p().func_74779_i("name"));
	}

	/**
	 * The elements of ender pearls burn best.
	 */
	@Override
	public float getEfficiency(ItemStack stack, Element element) {
		if (element != null && element.getName() != null) {
			String name = element.getName();
			if (name.equals("Silicon") || name.equals("Lead")) {
				return 0.9F;
			} else if (name.equals("Oxygen") || name.equals("Carbon") || name.equals("Hydrogen")) {
				return 0.5F;
			}
		}
		return 0.25F;
	}

	/**
	 * The flask in the fuel slot must hold at least amount; using it all leaves an empty flask.
	 */
	@Override
	public boolean use(ItemStack stack, float amount, boolean use) {
		try {
			ItemInventory inv = new ItemInventory(1, stack);
			ItemStack stored = inv.func_70301_a(0);
			float amountStored = stored.func_77978_p().func_74760_g("amount");
			if (amountStored < amount)
				return false;
			if (use) {
				if (amountStored > amount)
					stored.func_77978_p().func_74776_a("amount", amountStored - amount);
				else
					inv.func_70299_a(0, new ItemStack(PAItems.forceFlask, 1, ItemFlask.EMPTY_META));
				inv.save();
			}
			return true;
		} catch (Exception e) {
		}
		return false;
	}
}
