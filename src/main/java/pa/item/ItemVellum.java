/*
 * Implements a vellum item whose meta picks an equipment type (none, armor, helm, boots, sword,
 * mine, bow, fishing or shears). Typed vellums report enchantability 30 only while they have no
 * ench tag. Once enchanted, they use an eating action that lasts 40 ticks. Finishing use grants
 * one experience level when the enchantment levels sum above zero, adds exhaustion, and returns
 * null for the stack. Meta 0 carrying NBT instead displays as a recipe, named from the recipe
 * looked up by its recipeID string.
 */
package pa.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import pa.alchemy.RecipeBook;
import pa.api.recipe.Recipe;
import pa.client.TabPA;
import pa.data.IconDirectory;
import pa.main.ProjectAlchemy;

public class ItemVellum extends PAItem
{

	public static final int TYPE_NONE = 0, TYPE_ARMOR = 1, TYPE_HELM = 2, TYPE_BOOTS = 3, TYPE_SWORD = 4, TYPE_MINE = 5, TYPE_BOW = 6,
			TYPE_FISHING = 7, TYPE_SHEARS = 8;

	public ItemVellum()
	{
		super();
		setUnlocalizedName("pa_vellum");
		func_77637_a(TabPA.instance);
		// Limits stacks to one vellum.
		func_77625_d(1);
		func_77627_a(true);
	}
	
	@Override
	public String func_77667_c(ItemStack stack)
	{
		if(stack!=null)
		{
			int type = stack.func_77960_j();
			String loc = "item.pa_vellum_";
			switch(type)
			{
				case TYPE_NONE:
					loc += "none";
					break;
				case TYPE_ARMOR:
					loc += "armor";
					break;
				case TYPE_HELM:
					loc += "helm";
					break;
				case TYPE_BOOTS:
					loc += "boots";
					break;
				case TYPE_SWORD:
					loc += "sword";
					break;
				case TYPE_MINE:
					loc += "mine";
					return loc;
				case TYPE_BOW:
					loc += "bow";
					break;
				case TYPE_FISHING:
					loc += "fishing";
					break;
				case TYPE_SHEARS:
					loc += "shears";
					break;
			}
			return loc;
		}
		// A null stack uses the inherited name; an unlisted meta keeps the bare item.pa_vellum_
		// prefix.
		return super.func_77667_c(stack);
	}

	@Override
	public ItemStack func_77659_a(ItemStack item, World world, EntityPlayer player)
	{
		// Starts use for the duration below; untyped or unenchanted vellums get the inherited
		// duration.
		if (player != null && item!=null)
			player.func_71008_a(item, func_77626_a(item));
		return item;
	}

	@Override
	public EnumAction func_77661_b(ItemStack stack)
	{
		if (stack != null)
		{
			switch (stack.func_77960_j())
			{
				case TYPE_ARMOR:
				case TYPE_HELM:
				case TYPE_BOOTS:
				case TYPE_SWORD:
				case TYPE_MINE:
				case TYPE_BOW:
				case TYPE_FISHING:
				case TYPE_SHEARS:
					// Only typed vellums that carry an ench tag are eaten; meta 0 and unenchanted
					// ones report none.
					if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("ench"))
						return EnumAction.eat;
			}
		}
		return EnumAction.none;
	}

	@Override
	public int func_77626_a(ItemStack stack)
	{
		if (stack != null)
		{
			switch (stack.func_77960_j())
			{
				case TYPE_ARMOR:
				case TYPE_HELM:
				case TYPE_BOOTS:
				case TYPE_SWORD:
				case TYPE_MINE:
				case TYPE_BOW:
				case TYPE_FISHING:
				case TYPE_SHEARS:
					if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("ench"))
						return 40;
			}
		}
		return super.func_77626_a(stack);
	}
	
	public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player)
	{
		if(stack!=null)
		{
			// Runs only on the simulating side, and only for stacks with NBT.
			if(stack.func_77942_o() && ProjectAlchemy.proxy.isSimulating(world))
			{
				// Sums the stored enchantment levels; for example, levels 2 and 1 give 3. Any
				// positive total grants exactly one level, whatever its size.
				LinkedHashMap<Integer, Integer> enchants = (LinkedHashMap<Integer, Integer>) EnchantmentHelper.func_82781_a(stack);
				int count = 0;
				Iterator<Integer> iter = enchants.keySet().iterator();
				while(iter.hasNext())
				{
					Integer id = iter.next();
					if(id!=null)
					{
						Integer stored = enchants.get(id);
						if(stored!=null)
							count+=stored;
					}
				}
				if(count>0)
					player.func_82242_a(1);
				player.func_71020_j(1);
				world.func_72956_a(player, "random.burp", 1F, 1F);
			}
		}
		return null;
	}
	
	@Override
	public int getItemEnchantability(ItemStack stack)
	{
		int value = 0;
		if(stack!=null)
		{
			// Typed vellums without an ench tag report 30. Once enchanted they drop to 0, and meta
			// 0 always stays at 0.
			if(!stack.func_77942_o() || (stack.func_77942_o() && !stack.func_77978_p().func_74764_b("ench")))
			{
				switch (stack.func_77960_j())
				{
				case TYPE_ARMOR:
				case TYPE_HELM:
				case TYPE_BOOTS:
				case TYPE_SWORD:
				case TYPE_MINE:
				case TYPE_BOW:
				case TYPE_FISHING:
				case TYPE_SHEARS:
					value = 30;
				}
			}
		}
		return value;
	}
	
	@Override
	public boolean func_77616_k(ItemStack stack)
	{
		return true;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list)
	{
		// Lists metas 0 to 7, so TYPE_SHEARS (8) does not appear here.
		for(int i = 0; i < 8; i++)
		{
			list.add(new ItemStack(this, 1, i));
		}
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister reggie)
	{
		// The inherited register uses iconName, so "pa_vellum" becomes the texture
		// project_alchemy:vellum. That icon is then shared through IconDirectory, together with
		// the dummyBlock texture.
		super.func_94581_a(reggie);
		IconDirectory.vellum = field_77791_bV;
		IconDirectory.dummyBlock = reggie.func_94245_a("project_alchemy:dummyBlock");
	}
	
	@Override
	public String func_77653_i(ItemStack stack)
	{
		// Meta 0 with NBT is named as the recipe's default item followed by " Recipe". A missing
		// recipe throws inside the try and falls back to the inherited name.
		if(stack!=null && stack.func_77960_j()==0 && stack.func_77942_o())
		{
			try
			{
				Recipe recipe = RecipeBook.getRecipe(stack.func_77978_p().func_74779_i("recipeID"));
				return ""+recipe.getDefaultItem().func_82833_r()+" Recipe";
			}
			catch(Exception e)
			{
				
			}
		}
		return super.func_77653_i(stack);
	}
}
