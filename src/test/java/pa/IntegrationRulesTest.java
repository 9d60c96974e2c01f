/*
 * Covers edge cases of the integration helpers with the other mods loaded, reusing
 * IntegrationTest's placement, fill, count and charge helpers on separate x strips. A Plantinum
 * crop must have a block registered as blockPlatinum two below it to reach its last size. Area
 * mining with an electric tool must end once the charge runs out. Each helper must return false
 * and leave the block alone when the target is not its mod's.
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import cpw.mods.fml.common.registry.GameRegistry;

import host.Game;

import ic2.api.item.ElectricItem;
import ic2.core.Ic2Items;
import ic2.core.crop.TileEntityCrop;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.jupiter.api.Test;

import pa.data.PABlocks;
import pa.main.integration.ForestryIntegration;
import pa.main.integration.IC2Integration;
import pa.util.ItemUtils;

/** The rules and fallbacks the integration jobs rest on. */
class IntegrationRulesTest {

	@Test
	void plantinumNeedsPlatinumBelowForItsLastSize() {
		EntityPlayerMP player = IntegrationTest.at(11500);
		World world = player.field_70170_p;
		// A block registered and ore-dictionaried as blockPlatinum just for this test, and placed
		// under the second crop only.
		Block platinum = new Block(Material.field_151576_e);
		GameRegistry.add("IntegrationTest", "platinumBlock", platinum, new ItemBlock(platinum));
		OreDictionary.registerOre("blockPlatinum", new ItemStack(platinum));
		world.func_147449_b(11502, 62, 0, platinum);
		TileEntityCrop bare = IntegrationTest.crop(player, 11500, 64, 0, "Plantinum");
		TileEntityCrop rich = IntegrationTest.crop(player, 11502, 64, 0, "Plantinum");
		// Tier 10, 60 * 10 ticks: three sizes of 1000 points, then 2500 for the last one.
		IC2Integration.growCrop(world, 11500, 64, 0, 60);
		IC2Integration.growCrop(world, 11502, 64, 0, 60);
		// The same growth leaves the crops one size apart: 4 without the block below, 5 with it.
		assertEquals(4, bare.getSize());
		assertEquals(5, rich.getSize());
	}

	@Test
	void electricToolStopsAreaMiningWhenEmpty() {
		EntityPlayerMP player = IntegrationTest.at(11600);
		World world = player.field_70170_p;
		IntegrationTest.fill(world, 11599, 62, -1, 11601, 64, 1, Blocks.field_150348_b);
		ItemStack drill = IntegrationTest.charged(Ic2Items.iridiumDrill, 1600);
		ItemUtils.addArea(drill);
		player.func_70062_b(0, drill);
		Game.breakBlock(player, 11600, 63, 0);
		// 750 each: two blocks are paid for, the third is broken on an empty tool and the scan stops;
		// the broken block itself goes as usual.
		assertEquals(27 - 4, IntegrationTest.count(world, 11599, 62, -1, 11601, 64, 1));
		// The 1600 charge less two payments of 750 leaves 100.
		assertEquals(100, ElectricItem.manager.getCharge(drill), 0.01);
	}

	@Test
	void helpersRefuseWhatIsNotTheirMods() {
		EntityPlayerMP player = IntegrationTest.at(11700);
		World world = player.field_70170_p;
		// An IC2 check on a plain vanilla block must say no.
		assertFalse(IC2Integration.isCrop(Blocks.field_150458_ak));
		Game.placeBlock(player, 11700, 64, 0, PABlocks.furnace, 0);
		// The mod's own furnace is no bee housing, so nothing is done.
		assertFalse(ForestryIntegration.pissOffBees(world, 11700, 64, 0, 3000, null));
		Game.placeBlock(player, 11702, 64, 0, GameRegistry.findBlock("Forestry", "soil"), 2);
		assertFalse(ForestryIntegration.growPeat(world, 11702, 64, 0));
		// Refusing leaves the soil's metadata at 2.
		assertEquals(2, world.func_72805_g(11702, 64, 0));
	}
}
