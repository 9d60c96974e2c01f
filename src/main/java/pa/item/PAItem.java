/*
 * Base item that adds itself to the mod's creative tab and derives its texture name from the
 * unlocalized name by dropping a leading "pa_" prefix.
 */
package pa.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import pa.client.TabPA;

public class PAItem extends Item
{

	protected EnumRarity rarity;

	protected String iconName;

	public PAItem()
	{
		super();
		func_77637_a(TabPA.instance);
	}

	@SideOnly(Side.CLIENT)
	public void setRarity(EnumRarity newRarity)
	{
		rarity = newRarity;
	}
	
	/**
	 * This is the method to change the color on your item rarity.
	 */
	@SideOnly(Side.CLIENT)
	public EnumRarity func_77613_e(ItemStack item)
	{
		// Returns the rarity set through setRarity, or common when none was set.
		if(rarity!=null)
		return rarity;
		return EnumRarity.common;
	}

	/**
	 * Both name setters lead here, so iconName stays in step. For example, pa_tile_box gives the
	 * icon project_alchemy:tile_box, while the unlocalized name keeps the prefix.
	 */
	public PAItem setUnlocalizedName(String name)
	{
		String realName = name;
		if (realName != null && realName.startsWith("pa_"))
			realName = realName.substring(3);

		iconName = realName;
		return (PAItem) super.func_77655_b(name);
	}

	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister reggie)
	{
		this.field_77791_bV = reggie.func_94245_a("project_alchemy:" + iconName);
	}

	/**
	 * Redirects the base setter here. setUnlocalizedName calls the super version, so this does not
	 * recurse.
	 */
	public Item func_77655_b(String s)
	{
		return this.setUnlocalizedName(s);
	}

}
