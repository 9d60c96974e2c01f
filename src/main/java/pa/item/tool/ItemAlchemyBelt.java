/*
 * Belt item whose tag is filled in lazily on each inventory tick: an empty "contents" list is
 * added when the stack has no tag, and a random "ID" when the tag lacks one. Use opens the belt
 * screen only from the simulating side. The damage value selects one of sixteen colour icons.
 */
package pa.item.tool;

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

import pa.data.Constants;
import pa.data.IconDirectory;
import pa.item.PAItem;
import pa.main.CommonProxy;
import pa.main.ProjectAlchemy;

/**
 * Belt of 8 slots kept in its tag's "contents", with a random "ID". The damage is its colour. GUI 9
 * opens it while it is the only tagged belt on the hotbar.
 */
public class ItemAlchemyBelt extends PAItem {

	public ItemAlchemyBelt() {
		this.func_77625_d(1);
		this.func_77627_a(true);
		this.setUnlocalizedName("pa_alchemy_belt");
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
		if (stack == null)
			return;
		// The tag and the ID are checked separately, so a stack that already carries a tag without
		// an ID still gets one on its next tick.
		if (!stack.func_77942_o()) {
			NBTTagCompound comp = new NBTTagCompound();
			comp.func_74782_a("contents", new NBTTagList());
			stack.func_77982_d(comp);
		}
		if (!stack.func_77978_p().func_74764_b("ID"))
			stack.func_77978_p().func_74768_a("ID", CommonProxy.rand.nextInt());
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (ProjectAlchemy.proxy.isSimulating(world))
			player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_BELT, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
		return stack;
	}

	@Override
	public IIcon func_77617_a(int meta) {
		// Masking with 15 keeps any damage inside the 16 registered icons; damage 17 shows icon 1.
		return IconDirectory.belts[meta & 15];
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister reggie) {
		for (int i = 0; i < 16; i++)
			IconDirectory.belts[i] = reggie.func_94245_a("project_alchemy:belt" + i);
		// Damage 15 is both the default icon and the colour of the creative-tab entry.
		this.field_77791_bV = IconDirectory.belts[15];
	}

	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		// The creative entry has no tag; it gets its contents list and ID on its first tick in an
		// inventory.
		list.add(new ItemStack(this, 1, 15));
	}
}
