// Stand-in for the game's Block, written from the mod's callers.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Keeps only the material, hardness, name and an optional tile class. The resistance, creative tab
 * and bounds setters ignore their arguments. Break speed is always 1/hardness/30 whatever the
 * player holds, while the game also weighs the tool and whether it can harvest. Placement needs
 * air, not just a replaceable block. Breaking any block with a tile class spills that tile's
 * inventory, whereas the game's Block only removes the tile and leaves spilling to chests and
 * furnaces.
 */
public class Block {

	protected IIcon field_149761_L;
	protected Material material;
	protected float hardness;
	protected String name;
	protected Class<? extends TileEntity> tileType;

	public Block(Material material) {
		this.material = material;
	}

	/** Gives a game block its tile entity (chest, furnace, ...). */
	public Block withTile(Class<? extends TileEntity> tileType) {
		this.tileType = tileType;
		return this;
	}

	public static Block func_149634_a(Item item) {
		return item instanceof ItemBlock ? ((ItemBlock) item).block : null;
	}

	public Block func_149711_c(float hardness) {
		this.hardness = hardness;
		return this;
	}

	public Block func_149752_b(float resistance) {
		return this;
	}

	public Block func_149647_a(CreativeTabs tab) {
		return this;
	}

	public Block func_149663_c(String name) {
		this.name = name;
		return this;
	}

	public String func_149739_a() {
		return "tile." + name;
	}

	public Material func_149688_o() {
		return material;
	}

	public void func_149676_a(float x1, float y1, float z1, float x2, float y2, float z2) {
	}

	public void func_149683_g() {}

	public boolean func_149662_c() {
		return true;
	}

	public boolean func_149686_d() {
		return true;
	}

	public int func_149645_b() {
		return 0;
	}

	public boolean canRenderInPass(int pass) {
		return pass == 0;
	}

	public int func_149720_d(IBlockAccess world, int x, int y, int z) {
		return 0xFFFFFF;
	}

	public int getLightValue(IBlockAccess world, int x, int y, int z) {
		return 0;
	}

	public void func_149651_a(IIconRegister register) {}

	public void func_149734_b(World world, int x, int y, int z, Random rand) {}

	public boolean func_149653_t() {
		return false;
	}

	public void func_149674_a(World world, int x, int y, int z, Random rand) {}

	public void func_149666_a(Item item, CreativeTabs tab, List list) {
		list.add(new ItemStack(item, 1, 0));
	}

	public boolean hasTileEntity(int meta) {
		return tileType != null;
	}

	public TileEntity createTileEntity(World world, int meta) {
		try {
			return tileType == null ? null : tileType.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Drops this block's own item, one of it, damage 0. */
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
		ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
		Item item = Item.func_150898_a(this);
		if (item != null) drops.add(new ItemStack(item, 1, 0));
		return drops;
	}

	public boolean func_149742_c(World world, int x, int y, int z) {
		return world.func_147439_a(x, y, z) == Blocks.field_150350_a;
	}

	public boolean canBeReplacedByLeaves(IBlockAccess world, int x, int y, int z) {
		return !func_149662_c();
	}

	public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
		return meta;
	}

	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack stack) {}

	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		return false;
	}

	public void func_149695_a(World world, int x, int y, int z, Block neighbour) {}

	public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
		return false;
	}

	public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) {
		return hardness < 0 ? 0 : 1.0F / hardness / 30F;
	}

	/** A game block with an inventory tile (chest, furnace, ...) spills its slots. */
	public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
		TileEntity tile = world.func_147438_o(x, y, z);
		if (tileType == null || !(tile instanceof IInventory)) return;
		IInventory inv = (IInventory) tile;
		for (int i = 0; i < inv.func_70302_i_(); i++)
			if (inv.func_70301_a(i) != null) world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, inv.func_70304_b(i)));
	}

	public boolean func_149696_a(World world, int x, int y, int z, int action, int param) {
		TileEntity tile = world.func_147438_o(x, y, z);
		return tile != null && tile.func_145842_c(action, param);
	}

	public boolean addHitEffects(World world, MovingObjectPosition target, EffectRenderer renderer) {
		return false;
	}

	public boolean addDestroyEffects(World world, int x, int y, int z, int meta, EffectRenderer renderer) {
		return false;
	}

}
