// Stand-in for IC2's Ic2Items, written from the mod's callers (reached by name; filled by host.OtherMods when IC2 is installed).
package ic2.core;

import net.minecraft.item.ItemStack;

/**
 * Nothing here assigns these fields, so each stays null until other code sets it, whereas IC2
 * fills its own during start-up.
 */
public class Ic2Items {

	public static ItemStack
			rubberSapling, rubberLeaves, resin, ironFence, reinforcedStone, reinforcedGlass, scaffold,
			ironScaffold, stoneDust, clayDust, terraWart, coffeeBeans, hops, platecopper, platetin,
			platebronze, plategold, plateiron, platelead, platelapi, plateobsidian, plateadviron,
			denseplatecopper, denseplatetin, denseplatebronze, denseplategold, denseplateiron, denseplatelead,
			denseplatelapi, denseplateobsidian, denseplateadviron, casingadviron, casingcopper, casingtin,
			casingbronze, casinggold, casingiron, casinglead, mixedMetalIngot, advancedAlloy,
			electronicCircuit, advancedCircuit, copperCableItem, insulatedCopperCableItem, goldCableItem,
			insulatedGoldCableItem, ironCableItem, insulatedIronCableItem, tinCableItem, insulatedTinCableItem,
			glassFiberCableItem, doubleInsulatedGoldCableItem, reBattery, advBattery, suBattery, energyCrystal,
			lapotronCrystal, ironshaft, steelshaft, bronzePickaxe, bronzeAxe, bronzeSword, bronzeShovel,
			bronzeHoe, bronzeHelmet, bronzeChestplate, bronzeLeggings, bronzeBoots, woodrotor, ironrotor,
			steelrotor, carbonrotor, woodrotorblade, ironrotorblade, steelrotorblade, carbonrotorblade, crop,
			rubberWood, machine, advancedMachine, ironFurnace, lathe, miningPipe, industrialTnt, dynamiteStick,
			FluidCell, coil, elemotor, powerunit, powerunitsmall, heatconductor, copperboiler, energiumDust,
			sulfurDust, AshesDust, treetap, wrench, cutter, ForgeHammer, LathingTool, cell, tinCan,
			filledTinCan, coalBall, compressedCoalBall, coalChunk, slag, scrap, plantBall, painter, dynamite,
			stickyDynamite, carbonFiber, carbonMesh, carbonPlate, iridiumOre, iridiumPlate, grinPowder,
			fertilizer, weedingTrowel, weed, barrel, coffeePowder, mugEmpty, mugCoffee, cropSeed, rubber,
			iridiumDrill, diamondDrill, miningDrill, chainsaw;

}
