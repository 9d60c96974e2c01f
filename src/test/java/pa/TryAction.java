/*
 * Runs in its own JVM as an entry point. It starts the launcher on the server side with no other
 * mods and the config dir from args[0], logs in a player and performs the action named by args[1].
 * It then prints one Result line and exits with status 0. The sapphire action registers two stacks
 * of Items.field_151100_aR (metas 4 and 6) under gemSapphire before the launcher starts. Any name
 * that matches no branch falls through to the sapphire recipe count.
 */
package pa;

import host.Game;
import host.Launcher;

import java.io.File;
import java.util.Collections;
import java.util.TreeMap;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import pa.alchemy.AlchemyUtil;
import pa.alchemy.RecipeBook;
import pa.api.recipe.Recipe;
import pa.data.PAItems;

/**
 * Test-only start: runs the launcher on the server side with a config dir, does one action as the
 * game would and prints "Result: ..." for the test to read. Args: configDir action.
 */
public final class TryAction {

	public static void main(String[] args) {
		String action = args[1];
		// The ore entries are added before Launcher.start, so they already exist while the mod
		// starts up.
		if (action.equals("sapphire")) {
			OreDictionary.registerOre("gemSapphire", new ItemStack(Items.field_151100_aR, 1, 4));
			OreDictionary.registerOre("gemSapphire", new ItemStack(Items.field_151100_aR, 1, 6));
		}
		Launcher.start(false, new File(args[0]), Collections.<String>emptyList());
		EntityPlayerMP player = Game.login("Tester");
		World world = player.field_70170_p;
		String result;
		if (action.equals("sponge")) {
			// Blocks are set one and three cells east of the sponge; after 20 ticks the result
			// shows which of them is still there, and so how far the configured range reaches.
			world.func_147449_b(101, 60, 100, Blocks.field_150355_j);
			world.func_147449_b(103, 60, 100, Blocks.field_150355_j);
			Game.placeBlock(player, 100, 60, 100, Blocks.field_150360_v, 0);
			Game.tick(20);
			result = "near=" + (world.func_147439_a(101, 60, 100) == Blocks.field_150355_j) + " far=" + (world.func_147439_a(103, 60, 100) == Blocks.field_150355_j);
		} else if (action.equals("elements")) {
			// The TreeMap sorts the element names, so the printed map has a stable order that a
			// test can compare.
			result = new TreeMap<String, Float>(AlchemyUtil.getElements(new ItemStack(Items.field_151034_e))).toString();
		} else if (action.equals("bottle")) {
			result = "cow=" + bottle(player, new EntityCow(world)) + " pig=" + bottle(player, new EntityPig(world));
		} else if (action.equals("settings")) {
			result = "cooked=" + cooked(player) + " superBomb=" + (RecipeBook.getRecipe("zelda_super_bomb") != null) + " bombsLeft=" + bombsLeft(player);
		} else {
			// Counts the recipes under the guarded name and under the raw ore name, and prints the
			// default item's damage, or none when no gem_sapphire recipe exists.
			int guarded = 0, other = 0;
			for (Recipe recipe : RecipeBook.list) {
				if ("gem_sapphire".equals(recipe.getName())) guarded++;
				if ("gemSapphire".equals(recipe.getName())) other++;
			}
			Recipe found = RecipeBook.getRecipe("gem_sapphire");
			result = "gem_sapphire=" + guarded + " gemSapphire=" + other + " meta=" + (found == null ? "none" : found.getDefaultItem().func_77960_j());
		}
		System.out.println("Result: " + result);
		// Exits with status 0, which TestGame.run requires before it returns the printed output.
		System.exit(0);
	}

	/** True when a cow killed with an active saber dropped cooked beef. */
	private static boolean cooked(EntityPlayerMP player) {
		ItemStack saber = new ItemStack(PAItems.saber);
		saber.func_77982_d(new NBTTagCompound());
		// Only the active flag is set here; no flask is stored in this saber.
		saber.func_77978_p().func_74757_a("active", true);
		player.func_70062_b(0, saber);
		EntityCow cow = new EntityCow(player.field_70170_p);
		cow.func_70107_b(0.5, 64, 2.5);
		player.field_70170_p.func_72838_d(cow);
		cow.func_70097_a(new DamageSource("player", player, player, false), 100);
		for (Object entity : player.field_70170_p.entities)
			if (entity instanceof EntityItem && ((EntityItem) entity).func_92059_d().func_77973_b() == Items.field_151083_be)
				return true;
		return false;
	}

	/** Bombs left of two after a bow in bomb mode is drawn and let go. */
	private static int bombsLeft(EntityPlayerMP player) {
		ItemStack bow = new ItemStack(Items.field_151031_f);
		bow.func_77982_d(new NBTTagCompound());
		bow.func_77978_p().func_74768_a("pa_mode", 1);
		player.func_70062_b(0, bow);
		// Two bombs sit in slot 1 and two of Items.field_151032_g in slot 2, so the count left in
		// slot 1 shows whether the shot took a bomb.
		player.field_71071_by.field_70462_a[1] = new ItemStack(PAItems.bomb, 2);
		player.field_71071_by.field_70462_a[2] = new ItemStack(Items.field_151032_g, 2);
		Game.useItem(player);
		// Passing 72000 - 20 as the remaining use count stands for a 20-tick draw.
		bow.func_77973_b().func_77615_a(bow, player.field_70170_p, player, 72000 - 20);
		return player.field_71071_by.field_70462_a[1].field_77994_a;
	}

	/** True when a left click with an empty flask bottled the mob. */
	private static boolean bottle(EntityPlayerMP player, EntityLivingBase mob) {
		mob.func_70107_b(0.5, 64, 2.5);
		player.field_70170_p.func_72838_d(mob);
		// Damage 0 makes the empty flask; success needs both a dead mob and an entity bottle in
		// the player's hand.
		player.func_70062_b(0, new ItemStack(PAItems.forceFlask, 1, 0));
		PAItems.forceFlask.onLeftClickEntity(player.func_71045_bC(), player, mob);
		return mob.field_70128_L && player.func_71045_bC().func_77973_b() == PAItems.entityBottle;
	}
}
