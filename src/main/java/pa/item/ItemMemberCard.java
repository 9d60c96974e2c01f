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
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import pa.api.IRenamable;
import pa.data.Constants;
import pa.data.IconDirectory;
import pa.main.CommonProxy;
import pa.main.ProjectAlchemy;
import pa.util.EntityUtils;

/**
 * Card of 16 entries kept in its tag's "contents", each entry a pattern stack whose tag carries
 * "mode" and "ignoreMeta". The damage is the card type that CardHandler acts on inside a pack.
 */
public class ItemMemberCard extends PAItem implements IRenamable {

	/**
	 * Name suffixes by damage: 0 plain, 1 auto-craft, 2 forgify, 3 void.
	 */
	private static final String[] TYPE_NAMES = { "", "_craft", "_forgify", "_void" };

	public ItemMemberCard() {
		this.func_77625_d(1);
		this.func_77627_a(true);
		this.setUnlocalizedName("pa_member_card");
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
		if (stack == null)
			return;
		if (!stack.func_77942_o())
			stack.func_77982_d(new NBTTagCompound());
		if (!stack.func_77978_p().func_74764_b("ID"))
			stack.func_77978_p().func_74768_a("ID", CommonProxy.rand.nextInt());
	}

	/**
	 * Sneaking opens the client-only rename screen (GUI 5), otherwise the server opens the entry
	 * editor (GUI 6). Both find the card through the "toOpen" value.
	 */
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (!stack.func_77942_o())
			return stack;
		EntityUtils.getModComp(player).func_74768_a("toOpen", stack.func_77978_p().func_74762_e("ID"));
		if (player.func_70093_af()) {
			if (!ProjectAlchemy.proxy.isSimulating(world))
				player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_RENAME_CARD, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
		} else if (ProjectAlchemy.proxy.isSimulating(world)) {
			player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_CARD, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
		}
		return stack;
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		int type = stack.func_77960_j();
		return super.func_77667_c(stack) + (type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "");
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		if (stack.func_77942_o()) {
			String name = stack.func_77978_p().func_74779_i("name");
			if (name != null && !name.equals(""))
				return name;
		}
		return super.func_77653_i(stack);
	}

	@Override
	public IIcon func_77617_a(int meta) {
		return IconDirectory.cards[meta >= 0 && meta < TYPE_NAMES.length ? meta : 0];
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister reggie) {
		for (int i = 0; i < TYPE_NAMES.length; i++)
			IconDirectory.cards[i] = reggie.func_94245_a("project_alchemy:card" + i);
		this.field_77791_bV = IconDirectory.cards[0];
	}

	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		for (int i = 0; i < TYPE_NAMES.length; i++)
			list.add(new ItemStack(this, 1, i));
	}

	/**
	 * The colour is the card type, which the rename screen sends back unchanged; only the name is
	 * kept.
	 */
	@Override
	public void rename(ItemStack stack, String name, int color) {
		if (stack == null || !stack.func_77942_o())
			return;
		stack.func_77978_p().func_74778_a("name", name);
	}

	@Override
	public int maxColor() {
		return 0;
	}
}
