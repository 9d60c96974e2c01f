// Stand-in for FML's GameRegistry, written from the mod's callers.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.IFuelHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {

	/** The mod whose loading runs now (set by the launcher); registerBlock files blocks under it. */
	public static String activeMod;

	private static final Map<String, Block> BLOCKS = new LinkedHashMap<String, Block>();
	private static final List<IFuelHandler> FUEL = new ArrayList<IFuelHandler>();

	/** Enters a block and its item under "modid:name". */
	public static void add(String modId, String name, Block block, Item item) {
		String key = modId + ":" + name;
		if (BLOCKS.containsKey(key)) throw new IllegalArgumentException("Block name already taken: " + key);
		BLOCKS.put(key, block);
		if (item != null) Item.register(key, item, block);
	}

	public static Map<String, Block> blocks() {
		return BLOCKS;
	}

	public static Item registerItem(Item item, String name, String modId) {
		Item.register(modId + ":" + name, item, null);
		return item;
	}

	public static Block registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name) {
		ItemBlock item;
		try {
			item = itemClass.getConstructor(Block.class).newInstance(block);
		} catch (Exception e) {
			throw new RuntimeException("Cannot make " + itemClass.getName() + " for " + name, e);
		}
		// The mod id comes from activeMod, which the launcher sets, while FML takes it from the
		// mod whose loading is running; if activeMod is null, Java string joining makes the key
		// start with "null:".
		add(activeMod, name, block, item);
		return block;
	}

	public static Item findItem(String modId, String name) {
		return Item.byName(modId + ":" + name);
	}

	public static Block findBlock(String modId, String name) {
		return BLOCKS.get(modId + ":" + name);
	}

	public static ItemStack findItemStack(String modId, String name, int count) {
		Item item = findItem(modId, name);
		if (item != null) return new ItemStack(item, count, 0);
		Block block = findBlock(modId, name);
		return block == null ? null : new ItemStack(block, count, 0);
	}

	public static void registerTileEntity(Class<? extends TileEntity> type, String id) {
		TileEntity.register(type, id);
	}

	public static void registerFuelHandler(IFuelHandler handler) {
		FUEL.add(handler);
	}

	/** The longest burn time any fuel handler gives. */
	public static int getFuelValue(ItemStack fuel) {
		int best = 0;
		for (IFuelHandler handler : FUEL)
			best = Math.max(best, handler.getBurnTime(fuel));
		return best;
	}

	public static void addSmelting(ItemStack input, ItemStack output, float xp) {
		FurnaceRecipes.func_77602_a().func_151394_a(input, output, xp);
	}

}
