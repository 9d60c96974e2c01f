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
import pa.gui.ContainerAlchemyPack;
import pa.main.CommonProxy;
import pa.main.Config;
import pa.main.ProjectAlchemy;
import pa.main.handler.CardHandler;
import pa.util.EntityUtils;

/**
 * Pack whose tag holds a random "ID", its "size" in slots and the stored "contents". The damage is
 * its colour. Member cards inside it act every Config.packCheckTime ticks while it is carried.
 */
public class ItemAlchemyPack extends PAItem implements IRenamable {

	public ItemAlchemyPack() {
		this.func_77625_d(1);
		this.func_77627_a(true);
		this.setUnlocalizedName("pa_alchemy_pack");
	}

	/**
	 * Replaces any existing tag with an empty pack of Config.packSize slots. No "ID" is written,
	 * so stacks copied from one initialised stack each get their own on their first tick.
	 */
	public void initCompound(ItemStack stack) {
		NBTTagCompound comp = new NBTTagCompound();
		comp.func_74768_a("size", Config.packSize);
		comp.func_74782_a("contents", new NBTTagList());
		stack.func_77982_d(comp);
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
		if (stack == null || !(entity instanceof EntityPlayer))
			return;
		if (!stack.func_77942_o())
			this.initCompound(stack);
		NBTTagCompound comp = stack.func_77978_p();
		if (!comp.func_74764_b("ID"))
			comp.func_74768_a("ID", CommonProxy.rand.nextInt());
		EntityPlayer player = (EntityPlayer) entity;
		if (!ProjectAlchemy.proxy.isSimulating(world) || !comp.func_74767_n("hasCard") || entity.field_70173_aa % Config.packCheckTime != 0)
			return;
		// An open pack is left alone; its container writes its own contents back.
		if (player.field_71070_bA instanceof ContainerAlchemyPack) {
			ItemStack open = ((ContainerAlchemyPack) player.field_71070_bA).originStack;
			if (open != null && open.func_77942_o() && open.func_77978_p().func_74762_e("ID") == comp.func_74762_e("ID"))
				return;
		}
		// Crafting, forgifying and voiding run once after the pack was closed; restocking runs on
		// every check.
		boolean restockOnly = !comp.func_74767_n("checkCraft");
		comp.func_82580_o("checkCraft");
		CardHandler.checkPackRestock(player, stack, restockOnly);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (player.func_70093_af()) {
			if (!ProjectAlchemy.proxy.isSimulating(world))
				player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_RENAME, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
		} else if (stack.func_77942_o()) {
			EntityUtils.getModComp(player).func_74768_a("toOpen", stack.func_77978_p().func_74762_e("ID"));
			if (ProjectAlchemy.proxy.isSimulating(world))
				player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_PACK, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
		}
		return stack;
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
		return IconDirectory.packs[meta & 15];
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister reggie) {
		for (int i = 0; i < 16; i++)
			IconDirectory.packs[i] = reggie.func_94245_a("project_alchemy:pack" + i);
		this.field_77791_bV = IconDirectory.packs[15];
	}

	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		ItemStack pack = new ItemStack(this, 1, 15);
		this.initCompound(pack);
		list.add(pack);
	}

	@Override
	public void rename(ItemStack stack, String name, int color) {
		if (stack == null || !stack.func_77942_o())
			return;
		stack.func_77978_p().func_74778_a("name", name);
		stack.func_77964_b(color);
	}

	@Override
	public int maxColor() {
		return 15;
	}
}
