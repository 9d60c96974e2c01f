/*
 * Throwable bomb item with two variants picked by damage value. Use spawns one EntityBomb on the
 * side where isSimulating holds, flagged as super when the damage is 1, and plays a bow sound. The
 * name, icon and creative list all follow the same damage split.
 */
package pa.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import pa.data.IconDirectory;
import pa.entity.EntityBomb;
import pa.main.ProjectAlchemy;
import pa.util.MiscUtils;

/**
 * Bomb (damage 0) and super bomb (damage 1). Use throws one as an EntityBomb; plain bombs are also
 * the ammunition of bomb arrows.
 */
public class ItemBomb extends PAItem {

	public ItemBomb() {
		this.func_77627_a(true);
		this.setUnlocalizedName("pa_bomb");
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (ProjectAlchemy.proxy.isSimulating(world)) {
			world.func_72838_d(new EntityBomb(world, player, stack.func_77960_j() == 1));
			world.func_72956_a(player, "random.bow", 1F, MiscUtils.randomPitch());
		}
		// The stack shrinks on both sides except in creative mode, while the spawn and sound
		// happen only where the world is simulated.
		if (!player.field_71075_bZ.field_75098_d)
			stack.field_77994_a--;
		return stack;
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		return stack.func_77960_j() == 1 ? "item.pa_super_bomb" : super.func_77667_c(stack);
	}

	@Override
	public IIcon func_77617_a(int meta) {
		// Any damage other than 1 falls back to the plain icon registered by the superclass call
		// in func_94581_a.
		return meta == 1 ? IconDirectory.superBomb : this.field_77791_bV;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister reggie) {
		super.func_94581_a(reggie);
		IconDirectory.superBomb = reggie.func_94245_a("project_alchemy:superBomb");
	}

	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		list.add(new ItemStack(this, 1, 0));
		list.add(new ItemStack(this, 1, 1));
	}
}
