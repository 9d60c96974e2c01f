/*
 * Checks three bounds in the started mod: a sponge block clears blocks set at exactly its
 * configured range, both ways on x and above it; resource metas one past the upgrade and dust runs
 * fall back to the sunstone icon; and a wool stack at damage 15 still counts toward the wool
 * recipe's discovery. Each test starts the shared single-player game through TestGame first.
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import pa.alchemy.RecipeBook;
import pa.data.PAItems;
import pa.item.ItemResource;
import pa.main.Config;
import pa.tile.TileSponge;

/** Slips mended in place: bounds and indexes that gave a wrong result. */
class SlipsTest {

	@Test
	void spongeClearsItsRangeOnBothSides() {
		EntityPlayerMP player = TestGame.player();
		World world = TestGame.world();
		// The range is read from Config, so the checked cells sit exactly on the boundary; with r
		// = 3 they would be x 30997 and 31003 and y 67. Coordinates near 31000 keep this test away
		// from the rows other tests build on in the same shared world.
		int x = 31000, y = 64, z = 31000, r = Config.spongeRange;
		world.func_147449_b(x - r, y, z, Blocks.field_150355_j);
		world.func_147449_b(x + r, y, z, Blocks.field_150355_j);
		// Vertically only the upward side is checked, while x is checked at both signs, so an
		// off-by-one on either side of the bound fails.
		world.func_147449_b(x, y + r, z, Blocks.field_150355_j);
		Game.placeBlock(player, x, y, z, Blocks.field_150360_v, 0);
		// Ticks for TileSponge.CHECK_TIME so that at least one check interval passes before the
		// assertions.
		Game.tick(TileSponge.CHECK_TIME);
		assertSame(Blocks.field_150350_a, world.func_147439_a(x - r, y, z));
		assertSame(Blocks.field_150350_a, world.func_147439_a(x + r, y, z));
		assertSame(Blocks.field_150350_a, world.func_147439_a(x, y + r, z));
	}

	@Test
	void resourceMetasPastTheIconArraysGetTheDefaultIcon() {
		TestGame.start();
		Item resource = PAItems.resource;
		// UPGRADE_START_META + UPGRADE_COUNT is the first meta past the upgrade run; its icon must
		// be the very same object as the sunstone meta's icon, the fallback.
		assertSame(resource.func_77617_a(ItemResource.SUNSTONE_META), resource.func_77617_a(ItemResource.UPGRADE_START_META + ItemResource.UPGRADE_COUNT));
		assertSame(resource.func_77617_a(ItemResource.SUNSTONE_META), resource.func_77617_a(ItemResource.DUST_START_META + ItemResource.DUST_COUNT));
	}

	@Test
	void everyWoolColourDiscoversWool() {
		TestGame.start();
		// Damage 15, the last colour, must still give a positive discovery weight.
		assertTrue(RecipeBook.getRecipe("wool").getDiscoveryModifier(new ItemStack(Blocks.field_150325_L, 1, 15)) > 0F);
	}
}
