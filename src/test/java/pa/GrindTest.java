/*
 * Checks grind bonuses with a test recipe, registered at the front of the shared grinding list,
 * that turns the test block into cobblestone and offers one shared diamond stack as its bonus at a
 * set chance. Each test removes its recipe in a finally block, because the list lives for the
 * whole run. One case breaks blocks with an area-and-grind tool; the other asks an alchemy furnace
 * for its result directly.
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import host.Game;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import pa.api.recipe.GrindStack;
import pa.main.plugin.PluginGrinding;
import pa.tile.TileAlchemyFurnace;
import pa.util.ItemUtils;

/** Grind bonuses: given within the recipe's chance, each one a whole stack of its own. */
class GrindTest {

	@Test
	void areaGrindingDropsEveryBonusWhole() {
		GrindStack recipe = recipe(Blocks.field_150343_Z, 1F);
		try {
			EntityPlayerMP player = TestGame.player();
			World world = player.field_70170_p;
			world.func_147449_b(4100, 60, 0, Blocks.field_150343_Z);
			world.func_147449_b(4101, 60, 0, Blocks.field_150343_Z);
			ItemStack tool = new ItemStack(Items.field_151046_w);
			// Area and grind on one pick, so breaking the block at 4100 also takes its neighbour
			// at 4101.
			ItemUtils.addArea(tool);
			ItemUtils.addGrind(tool);
			player.func_70062_b(0, tool);
			Game.breakBlock(player, 4100, 60, 0);
			int bonus = 0;
			for (Entity entity : world.entities) {
				// Each diamond drop must hold exactly one even though both bonuses come from the
				// same ItemStack object; every nearby drop is removed after it is checked.
				if (entity instanceof EntityItem && !entity.field_70128_L && Math.abs(entity.field_70165_t - 4100.5) < 3) {
					ItemStack stack = ((EntityItem) entity).func_92059_d();
					if (stack.func_77973_b() == Items.field_151045_i) {
						assertEquals(1, stack.field_77994_a);
						bonus++;
					}
					entity.func_70106_y();
				}
			}
			assertEquals(2, bonus);
		} finally {
			PluginGrinding.grindables.remove(recipe);
		}
	}

	@Test
	void furnaceGrindGivesTheBonusOnlyWithinItsChance() {
		TileAlchemyFurnace furnace = new TileAlchemyFurnace();
		TestGame.world().func_147455_a(4110, 60, 0, furnace);
		// Grind mode must be on for getResult to add a bonus.
		furnace.grind = true;
		GrindStack always = recipe(Blocks.field_150343_Z, 1F);
		try {
			ArrayList<ItemStack> result = furnace.getResult(new ItemStack(Blocks.field_150343_Z));
			// At chance 1 the result holds the main output with the diamond second; at chance 0 it
			// holds one stack only.
			assertEquals(2, result.size());
			assertSame(Items.field_151045_i, result.get(1).func_77973_b());
		} finally {
			PluginGrinding.grindables.remove(always);
		}
		GrindStack never = recipe(Blocks.field_150343_Z, 0F);
		try {
			assertEquals(1, furnace.getResult(new ItemStack(Blocks.field_150343_Z)).size());
		} finally {
			PluginGrinding.grindables.remove(never);
		}
	}

	/** Grinds the block to cobblestone, with one shared diamond stack as the bonus. */
	private static GrindStack recipe(net.minecraft.block.Block block, final float chance) {
		// Starts the mod before its grinding list is touched.
		TestGame.start();
		final ItemStack bonus = new ItemStack(Items.field_151045_i);
		GrindStack recipe = new GrindStack(new ItemStack(block), new ItemStack(Blocks.field_150347_e)) {
			public ItemStack getBonus() {
				return bonus;
			}

			public float getChance() {
				return chance;
			}
		};
		// Inserted at index 0, ahead of any entry for the same block already in the list.
		PluginGrinding.grindables.add(0, recipe);
		return recipe;
	}
}
