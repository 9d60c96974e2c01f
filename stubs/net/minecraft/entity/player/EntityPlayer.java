// Stand-in for the game's EntityPlayer, written from the mod's callers.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryEnderChest;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.FoodStats;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;

public class EntityPlayer extends EntityLivingBase {

	private final String name;
	public InventoryPlayer field_71071_by = new InventoryPlayer(this);
	public Container field_71069_bz;
	public Container field_71070_bA;
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	public int field_71068_ca;
	public int field_71067_cb;
	public float field_71106_cc;
	private FoodStats foodStats = new FoodStats();
	private InventoryEnderChest enderChest = new InventoryEnderChest();
	private ItemStack itemInUse;
	private int itemInUseCount;
	/** Chat lines this player received, oldest first. */
	public List<String> chat = new ArrayList<String>();

	/**
	 * Takes a plain name, where the game's constructor takes a GameProfile.
	 */
	public EntityPlayer(World world, String name)
	{
		super(world);
		this.name = name;
		// A bare container over the 40 inventory slots, lacking the game's 2x2 crafting grid and
		// its armor-slot item checks.
		field_71069_bz = new Container() {
			{
				for (int i = 0; i < field_71071_by.func_70302_i_(); i++)
					func_75146_a(new Slot(field_71071_by, i, 8 + i % 9 * 18, 84 + i / 9 * 18));
			}

			public boolean func_75145_c(EntityPlayer player)
			{
				return true;
			}
		};
		field_71070_bA = field_71069_bz;
	}

	public String func_70005_c_()
	{
		return name;
	}

	public ItemStack func_70694_bm()
	{
		return field_71071_by.func_70448_g();
	}

	public ItemStack func_71045_bC()
	{
		return field_71071_by.func_70448_g();
	}

	public ItemStack func_71124_b(int slot)
	{
		return slot == 0 ? field_71071_by.func_70448_g() : field_71071_by.field_70460_b[slot - 1];
	}

	public void func_70062_b(int slot, ItemStack stack)
	{
		if (slot == 0)
			field_71071_by.field_70462_a[field_71071_by.field_70461_c] = stack;
		else
			field_71071_by.field_70460_b[slot - 1] = stack;
	}

	public void func_71008_a(ItemStack stack, int duration)
	{
		if (stack != func_71045_bC() || duration <= 0)
			return;
		itemInUse = stack;
		itemInUseCount = duration;
	}

	public void func_71041_bz()
	{
		itemInUse = null;
		itemInUseCount = 0;
	}

	/** On the server, an open window the player may no longer use is closed. */
	public void func_70071_h_()
	{
		super.func_70071_h_();
		if (!field_70170_p.field_72995_K && field_71070_bA != field_71069_bz && !field_71070_bA.func_75145_c(this))
			func_71053_j();
		if (itemInUse == null)
			return;
		if (itemInUse != func_71045_bC())
			func_71041_bz();
		else if (--itemInUseCount <= 0 && !field_70170_p.field_72995_K)
		{
			ItemStack result = itemInUse.func_77973_b().func_77654_b(itemInUse, field_70170_p, this);
			func_70062_b(0, result == null || result.field_77994_a <= 0 ? null : result);
			func_71041_bz();
		}
	}

	public boolean func_70998_m(Entity target)
	{
		if (MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(this, target)))
			return false;
		if (target.func_130002_c(this))
			return true;
		ItemStack held = func_71045_bC();
		if (held != null && target instanceof EntityLivingBase && held.func_77973_b().func_111207_a(held, this, (EntityLivingBase) target))
		{
			if (held.field_77994_a <= 0)
				func_70062_b(0, null);
			return true;
		}
		return false;
	}

	public FoodStats func_71024_bL()
	{
		return foodStats;
	}

	public void func_71020_j(float exhaustion)
	{
		foodStats.func_75113_a(exhaustion);
	}

	public void func_71023_q(int amount)
	{
		field_71067_cb += amount;
		field_71106_cc += (float) amount / func_71050_bK();
		while (field_71106_cc >= 1.0F)
		{
			field_71106_cc = (field_71106_cc - 1.0F) * func_71050_bK();
			field_71068_ca++;
			field_71106_cc /= func_71050_bK();
		}
	}

	public void func_82242_a(int levels)
	{
		field_71068_ca += levels;
		if (field_71068_ca < 0)
		{
			field_71068_ca = 0;
			field_71106_cc = 0;
			field_71067_cb = 0;
		}
	}

	/**
	 * Grows by 3 per level from 17 at level 0, so level 10 gives 47; the game keeps 17 up to level
	 * 15, then adds 3 per level, and adds 7 per level past 30.
	 */
	public int func_71050_bK()
	{
		return 17 + field_71068_ca * 3;
	}

	public InventoryEnderChest func_71005_bN()
	{
		return enderChest;
	}

	public void func_71007_a(final IInventory inventory)
	{
		field_71070_bA = new Container() {
			{
				for (int i = 0; i < inventory.func_70302_i_(); i++)
					func_75146_a(new Slot(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
			}

			public boolean func_75145_c(EntityPlayer player)
			{
				return inventory.func_70300_a(player);
			}
		};
	}

	public void openGui(Object mod, int id, World world, int x, int y, int z)
	{
		IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
		if (handler == null)
			return;
		if (!world.field_72995_K)
		{
			Object container = handler.getServerGuiElement(id, this, world, x, y, z);
			if (container == null)
				return;
			field_71070_bA = (Container) container;
			Minecraft mc = Minecraft.func_71410_x();
			if (mc != null && mc.field_71439_g != null && mc.field_71439_g != this && name.equals(mc.field_71439_g.func_70005_c_()))
				mc.field_71439_g.openGui(mod, id, mc.field_71439_g.field_70170_p, x, y, z);
			if (this instanceof ICrafting)
				field_71070_bA.func_75132_a((ICrafting) this);
		}
		else
		{
			Object gui = handler.getClientGuiElement(id, this, world, x, y, z);
			if (gui != null)
				Minecraft.func_71410_x().func_147108_a((GuiScreen) gui);
		}
	}

	public void func_71053_j()
	{
		if (field_71070_bA != field_71069_bz)
			field_71070_bA.func_75134_a(this);
		field_71070_bA = field_71069_bz;
		if (field_70170_p.field_72995_K && Minecraft.func_71410_x() != null)
			Minecraft.func_71410_x().func_147108_a(null);
	}

	public void func_145747_a(IChatComponent message)
	{
		chat.add(String.valueOf(message));
	}

	/**
	 * Does nothing here; the game starts the arm-swing animation.
	 */
	public void func_71038_i()
	{
	}

	public void func_85030_a(String sound, float volume, float pitch)
	{
		field_70170_p.func_72956_a(this, sound, volume, pitch);
	}

	/**
	 * The item spawns at rest; the game tosses it along the player's look with some random spread.
	 */
	public EntityItem func_71019_a(ItemStack stack, boolean traceItem)
	{
		if (stack == null)
			return null;
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + 1.32D, field_70161_v, stack);
		item.field_145804_b = 40;
		field_70170_p.func_72838_d(item);
		return item;
	}

	public void func_71027_c(int dimension)
	{
		if (field_70170_p.field_72995_K || dimension == field_71093_bK)
			return;
		int from = field_71093_bK;
		World to = MinecraftServer.func_71276_C().func_71218_a(dimension);
		field_70170_p.func_72900_e(this);
		field_71093_bK = dimension;
		to.func_72838_d(this);
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, dimension));
	}

	/**
	 * Stores only inventory, selected slot and experience; the game also saves food, abilities,
	 * ender chest items and score.
	 */
	protected void func_70014_b(NBTTagCompound nbt)
	{
		super.func_70014_b(nbt);
		nbt.func_74782_a("Inventory", field_71071_by.func_70442_a(new NBTTagList()));
		nbt.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c);
		nbt.func_74768_a("XpLevel", field_71068_ca);
		nbt.func_74768_a("XpTotal", field_71067_cb);
		nbt.func_74776_a("XpP", field_71106_cc);
	}

	protected void func_70037_a(NBTTagCompound nbt)
	{
		super.func_70037_a(nbt);
		field_71071_by.func_70443_b(nbt.func_150295_c("Inventory", 10));
		field_71071_by.field_70461_c = nbt.func_74762_e("SelectedItemSlot");
		field_71068_ca = nbt.func_74762_e("XpLevel");
		field_71067_cb = nbt.func_74762_e("XpTotal");
		field_71106_cc = nbt.func_74760_g("XpP");
	}
}
