/*
 * Implements a magnet tool that keeps one element flask in a one-slot inventory stored in the
 * stack's own tag, and pays for its actions from a float "amount" in that flask's tag. Each cost
 * is one minus the flask element's efficiency, so better elements cost less. Sneak-using the tool
 * flips an "active" flag when the flask has enough charge, and the per-stack update drains charge
 * while the tool is active. Using it on a block on the simulating side, without sneaking, scans a
 * ten-block column, moves magnetic blocks to its front and only then consumes the charge.
 */
package pa.item.tool;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.oredict.OreDictionary;

import pa.alchemy.PeriodicTable;
import pa.api.IMagneticBlock;
import pa.api.alchemy.Element;
import pa.api.alchemy.IElementConsumer;
import pa.api.inventory.ItemInventory;
import pa.client.TabPA;
import pa.data.IconDirectory;
import pa.data.PAItems;
import pa.item.ItemFlask;
import pa.item.PAItem;
import pa.main.ProjectAlchemy;
import pa.main.plugin.PluginMagnet;
import pa.network.PacketFX;
import pa.network.PacketIDs;
import pa.util.MiscUtils;
import pa.util.debug.DebugUtils;

/**
 * The IElementConsumer methods getEfficiency and use are the only way any path here touches flask
 * charge.
 */
public class ItemMagnet extends PAItem implements IElementConsumer {

	public ItemMagnet() {

		super();
		this.func_77625_d(1);
		this.func_77627_a(false);
		this.func_77637_a(TabPA.instance);
		this.setUnlocalizedName("pa_tool_magnet");
	}

	@Override
	public boolean func_77651_p() {

		return true;
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {

		// Non-player holders are ignored, so the drain and the tag setup below only happen for
		// player-held stacks.
		if (!(entity instanceof EntityPlayer) || stack == null) {
			return;
		}
		if (!stack.func_77942_o()) {
			// A stack without a tag gets the one-slot layout first, so the "ID" and "active" reads
			// below find a compound.
			initCompound(stack);
		}
		if (!stack.func_77978_p().func_74764_b("ID")) {
			stack.func_77978_p().func_74768_a("ID", new Random().nextInt());
		}
		if (stack.func_77978_p().func_74767_n("active")) {
			Element element = null;
			try {
				ItemInventory inv = new ItemInventory(1, stack);
				ItemStack flaskStack = inv.func_70301_a(0);
				// A missing flask or an unknown meta throws here and leaves element null, which
				// later falls back to the 0.5 efficiency.
				element = PeriodicTable.getElementByNumber(flaskStack.func_77960_j() - ItemFlask.ELEMENT_START_META);
			} catch (Exception e) {
			}
			float toUse = 1.0F - this.getEfficiency(stack, element);
			// The passive drain is a twentieth of the click cost: Carbon gives (1 - 0.75) * 0.05 =
			// 0.0125, and no element gives 0.025.
			toUse *= 0.05F;
			boolean hasEnergy = this.use(stack, toUse, false);
			if (!hasEnergy) {
				// A flask too low for one more drain switches the tool off instead of emptying the
				// flask.
				stack.func_77978_p().func_74757_a("active", false);
			} else {
				this.use(stack, toUse, true);
			}
		}
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {

		// Only sneaking toggles; a plain right click leaves the stack untouched. The toggle checks
		// charge but consumes none.
		if (player.func_70093_af()) {
			Element element = null;
			try {
				ItemInventory inv = new ItemInventory(1, stack);
				ItemStack flaskStack = inv.func_70301_a(0);
				element = PeriodicTable.getElementByNumber(flaskStack.func_77960_j() - ItemFlask.ELEMENT_START_META);
			} catch (Exception e) {
			}
			float toUse = 1.0F - this.getEfficiency(stack, element);
			toUse *= 0.05F;
			boolean hasEnergy = this.use(stack, toUse, false);
			if (hasEnergy) {
				stack.func_77978_p().func_74757_a("active", !stack.func_77978_p().func_74767_n("active"));
			}
		}
		return stack;
	}

	@Override
	public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {

		// Returning false early lets a sneak click fall through to the toggle, and keeps block
		// edits off the non-simulating side.
		if (stack == null || !stack.func_77942_o() || !ProjectAlchemy.proxy.isSimulating(world) || player.func_70093_af()) {
			return false;
		}
		Element element = null;
		try {
			ItemInventory inv = new ItemInventory(1, stack);
			ItemStack flaskStack = inv.func_70301_a(0);
			element = PeriodicTable.getElementByNumber(flaskStack.func_77960_j() - ItemFlask.ELEMENT_START_META);
		} catch (Exception e) {
		}
		// The block action is not scaled by 0.05: Carbon costs 0.25 per use, Iridium about 0.005.
		float toUse = 1.0F - this.getEfficiency(stack, element);
		boolean hasEnergy = this.use(stack, toUse, false);
		if (!hasEnergy) {
			world.func_72956_a(player, "project_alchemy:nope", 1.0F, MiscUtils.randomPitch());
			return false;
		}
		int depth = 10;
		ArrayList<ItemStack> orig = new ArrayList<>();
		ForgeDirection facing = ForgeDirection.getOrientation(side);
		DebugUtils.print("Checking " + facing.name());
		for (int i = 0; i < depth; ++i) {
			// The offsets step opposite the clicked face, so the column runs from the clicked
			// block into the surface, ten positions deep.
			Block block = world.func_147439_a(x + i * -facing.offsetX, y + i * -facing.offsetY, z + i * -facing.offsetZ);
			int meta = world.func_72805_g(x + i * -facing.offsetX, y + i * -facing.offsetY, z + i * -facing.offsetZ);
			// Hitting this block or any position where func_147438_o is non-null aborts the whole
			// scan, before anything is moved.
			if (block == Blocks.field_150357_h) {
				return false;
			} else if (world.func_147438_o(x + i * -facing.offsetX, y + i * -facing.offsetY, z + i * -facing.offsetZ) != null) {
				return false;
			} else {
				if (block != null)
					orig.add(new ItemStack(block, 1, meta));
				else
					orig.add(null);
			}
		}
		ArrayList<ItemStack> buffer = (ArrayList<ItemStack>) orig.clone();
		ArrayList<ItemStack> arrange = new ArrayList<ItemStack>();
		int checked = 0;
		boolean changed = false;
		float modifier = 0f;
		// Magnetic blocks are pulled to the front of the column, the rest keep their order
		while (buffer.size() > 0 && checked < depth) {
			ItemStack tempStack = buffer.get(0);
			boolean found = false;
			if (tempStack != null && tempStack.func_77973_b() != null) {
				@SuppressWarnings("deprecation")
				Block block = Block.func_149634_a(tempStack.func_77973_b());
				IMagneticBlock ore = PluginMagnet.getAttractor(block, tempStack.func_77960_j());
				if (ore != null) {
					// Each magnetic block is inserted at index 0, so magnetic blocks end up
					// reversed: [stone, ironA, dirt, ironB] becomes [ironB, ironA, stone, dirt].
					arrange.add(0, tempStack);
					modifier += ore.getLevel();
					found = true;
					changed = true;
				}
			}
			if (!found)
				arrange.add(tempStack);
			++checked;
			buffer.remove(0);

		}
		if (arrange == null || arrange.size() <= 0 || !changed)
			return false;
		else {
			{
				// Counts positions whose block and meta are unchanged. If all ten match, for
				// example a single magnetic block already first, nothing moves and no charge is
				// spent.
				int same = 0;
				for (int i = 0; i < arrange.size(); ++i) {
					ItemStack tempStack = arrange.get(i);
					ItemStack checkStack = orig.get(i);
					if (tempStack == null && checkStack == null)
						++same;
					try {
						if (tempStack != null && checkStack != null && OreDictionary.itemMatches(checkStack, tempStack, true))
							++same;
					} catch (Exception e) {

					}
				}
				if (same >= depth)
					return false;

			}

			// Each position is rewritten in its new order with flag 2, and null entries clear the
			// position.
			for (int i = 0; i < arrange.size(); ++i) {
				ItemStack tempStack = arrange.get(i);
				if (tempStack != null && tempStack.func_77973_b() != null)
					world.func_147465_d(x + i * -facing.offsetX, y + i * -facing.offsetY, z + i * -facing.offsetZ, Block.func_149634_a(tempStack.func_77973_b()), tempStack.func_77960_j(), 2);
				else
					world.func_147468_f(x + i * -facing.offsetX, y + i * -facing.offsetY, z + i * -facing.offsetZ);
			}
			player.field_70170_p.func_72956_a(player, "project_alchemy:magnet", 0.4F, MiscUtils.randomPitch());
			// The result is ignored. With exactly the required charge left, this call swaps in an
			// empty flask even though the move already happened.
			this.use(stack, toUse, true);
			NBTTagCompound fxComp = new NBTTagCompound();
			fxComp.func_74768_a("fxType", PacketIDs.FX_CHARGE);
			fxComp.func_74768_a("color", -1);
			fxComp.func_74768_a("amount", 4);
			fxComp.func_74768_a("area", 0);
			// The effect packet is centred on the clicked block.
			ProjectAlchemy.proxy.sendPacketToClient(new PacketFX(world, x + 0.5, y + 0.5, z + 0.5, fxComp));

		}
		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_77623_v() {

		return true;
	}

	@Override
	public IIcon getIcon(ItemStack stack, int pass) {

		// Only a tagged, inactive stack shows the second icon; untagged stacks use the default.
		if (stack.func_77942_o() && !stack.func_77978_p().func_74767_n("active")) {
			return IconDirectory.magnets[1];
		} else {
			return super.getIcon(stack, pass);
		}
	}

	@Override
	public String func_77653_i(ItemStack stack) {

		if (!stack.func_77942_o()) {
			return super.func_77653_i(stack);
		} else {
			String name = super.func_77653_i(stack);
			// The suffix shows the state: " (+)" when active, " (-)" when not.
			name += (stack.func_77978_p().func_74767_n("active")) ? " (+)" : " (-)";
			if (name == null || name.equals("")) {
				return super.func_77653_i(stack);
			} else {
				return name;
			}
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister reggie) {

		for (int i = 0; i < 2; i++) {
			// Registers magnet0 and magnet1 into the shared icon array, and index 0 becomes the
			// item's default icon.
			IconDirectory.magnets[i] = reggie.func_94245_a("project_alchemy:magnet" + i);
		}
		this.field_77791_bV = IconDirectory.magnets[0];
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {

	}

	@SideOnly(Side.CLIENT)
	@Override
	public EnumRarity func_77613_e(ItemStack stack) {

		return EnumRarity.rare;
	}

	/**
	 * Overwrites any existing tag with a one-slot layout: "size" 1 and a contents list holding one
	 * empty slot-0 entry. "ID" and "active" are added later.
	 */
	public void initCompound(ItemStack stack) {

		NBTTagCompound comp = new NBTTagCompound();
		comp.func_74768_a("size", 1);

		NBTTagCompound itemComp;
		NBTTagList contents = new NBTTagList();
		for (int i = 0; i < 1; i++) {
			itemComp = new NBTTagCompound();
			itemComp.func_74774_a("Slot", (byte) i);
			contents.func_74742_a(itemComp);
		}
		comp.func_74782_a("contents", contents);
		stack.func_77982_d(comp);
	}

	@Override
	public float getEfficiency(ItemStack stack, Element element) {

		// A null element throws on getName, and the catch returns the base 0.5.
		try {
			if (element.getName().equals("Carbon")) {
				return 0.75F;
			}
			if (element.getName().equals("Tin") || element.getName().equals("Silver") || element.getName().equals("Nickel")) {
				return 0.95F;
			}
			if (element.getName().equals("Iridium")) {
				return 0.995F;
			}
			return 0.5F;
		} catch (Exception e) {
		}
		return 0.5F;
	}

	@Override
	public boolean use(ItemStack stack, float amount, boolean use) {

		try {
			ItemInventory inv = new ItemInventory(1, stack);

			ItemStack stored = inv.func_70301_a(0);

			// A missing flask or a flask without a tag throws and makes use return false.
			float amountStored = stored.func_77978_p().func_74760_g("amount");
			if (use) {
				// Consumption needs strictly more than the amount, while the dry check needs only
				// as much. With amount equal to the stored charge, the check passes but
				// consumption empties the flask and returns false.
				if (amountStored > amount) {
					stored.func_77978_p().func_74776_a("amount", amountStored - amount);
				} else {
					// A spent flask is replaced by an empty force flask and written back, so the
					// element is lost from the tool.
					inv.func_70299_a(0, new ItemStack(PAItems.forceFlask, 1, ItemFlask.EMPTY_META));
					inv.save();
					return false;
				}
				inv.save();
				return true;
			} else {
				return amountStored >= amount;
			}
		} catch (Exception e) {
			return false;
		}
	}
}
