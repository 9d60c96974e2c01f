/*
 * Clipboard item whose identity and state live in the stack's NBT compound: a random int "ID", a
 * "useInventory" flag set to false, and a nine-entry "contents" list whose entries carry only a
 * "Slot" byte. Right-click while sneaking opens the rename GUI; otherwise the ID is handed to the
 * player's mod compound as "toOpen" before the clipboard GUI opens. Renaming stores a "name" tag
 * and passes the color to func_77964_b, and the icon is then picked by meta from sixteen
 * registered textures.
 */
package pa.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import pa.api.IRenamable;
import pa.data.Constants;
import pa.data.IconDirectory;
import pa.main.CommonProxy;
import pa.main.ProjectAlchemy;
import pa.util.EntityUtils;

public class ItemClipboard extends PAItem implements IRenamable {

	public ItemClipboard() {
		this.func_77625_d(1);
		this.func_77664_n();
		this.setUnlocalizedName("pa_clipboard");
	}

	/**
	 * The compound and the ID are checked separately, so a stack that already has a compound
	 * without "ID" still gets one. IDs come from nextInt, so any int, negative ones included, can
	 * be drawn, and nothing compares them with other clipboards.
	 */
	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
		if (stack == null)
			return;
		if (!stack.func_77942_o()) {
			this.initCompound(stack);
		}
		if (!stack.func_77978_p().func_74764_b("ID")) {
			stack.func_77978_p().func_74768_a("ID", CommonProxy.rand.nextInt());
		}
	}

	/**
	 * Replaces any existing compound. The nine list entries hold only Slot bytes 0 to 8 and no
	 * item data.
	 */
	private void initCompound(ItemStack stack) {
		NBTTagCompound comp = new NBTTagCompound();
		comp.func_74757_a("useInventory", false);
		NBTTagList contents = new NBTTagList();
		for (int i = 0; i < 9; i++) {
			NBTTagCompound itemComp = new NBTTagCompound();
			itemComp.func_74774_a("Slot", (byte) i);
			contents.func_74742_a(itemComp);
		}
		comp.func_74782_a("contents", contents);
		stack.func_77982_d(comp);
	}

	@Override
	public boolean func_77651_p() {
		return true;
	}

	/**
	 * "toOpen" is written on both sides, but the GUI opens only where isSimulating is true. A
	 * stack with no compound yet does nothing on a non-sneaking use.
	 */
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (player.func_70093_af()) {
			player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_RENAME, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
		} else {
			if (stack.func_77942_o()) {
				NBTTagCompound dartTag = EntityUtils.getModComp(player);
				dartTag.func_74768_a("toOpen", stack.func_77978_p().func_74762_e("ID"));
				if (ProjectAlchemy.proxy.isSimulating(world)) {
					player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_CLIP, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
				}
			}
		}
		return stack;
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		if (stack.func_77942_o()) {
			String name = stack.func_77978_p().func_74779_i("name");
			// A null or empty stored name falls back to the default name.
			if (name != null && !name.equals("")) {
				return name;
			}
		}
		return super.func_77653_i(stack);
	}

	@Override
	public IIcon func_77617_a(int meta) {
		// Meta 0 and meta of 16 or more use field_77791_bV, which registration sets to icon 3. For
		// example, meta 5 gives clipboards[5], and meta 0 gives clipboards[3].
		if (meta > 0 && meta < 16) {
			return IconDirectory.clipboards[meta];
		}
		return this.field_77791_bV;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister reggie) {
		// Registers textures clipboard0 through clipboard15, filling all sixteen slots of the
		// shared array.
		for (int i = 0; i < 16; i++) {
			IconDirectory.clipboards[i] = reggie.func_94245_a("project_alchemy:clipboard" + i);
		}
		this.field_77791_bV = IconDirectory.clipboards[3];
	}

	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		// A single creative entry with meta 3, matching the default icon.
		list.add(new ItemStack(this, 1, 3));
	}

	@Override
	public void rename(ItemStack item, String name, int color) {
		// Without a compound the rename is ignored. The color goes to func_77964_b rather than
		// into NBT, which lines up with maxColor 15 and the meta-based icon range.
		if (item == null || !item.func_77942_o())
			return;
		item.func_77978_p().func_74778_a("name", name);
		item.func_77964_b(color);
	}

	@Override
	public int maxColor() {
		return 15;
	}
}
