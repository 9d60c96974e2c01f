// Stand-in for the game's ItemBow, written from the mod's callers.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;

public class ItemBow extends Item {

	public ItemBow() {
		maxStackSize = 1;
		func_77656_e(384);
	}

	public int func_77626_a(ItemStack stack) {
		return 72000;
	}

	private static boolean hasArrow(EntityPlayer player) {
		for (ItemStack s : player.field_71071_by.field_70462_a)
			if (s != null && s.func_77973_b() == Items.field_151032_g) return true;
		return false;
	}

	/** Posts ArrowNockEvent; then starts drawing if the player is creative or has an arrow. */
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		ArrowNockEvent event = new ArrowNockEvent(player, stack);
		if (MinecraftForge.EVENT_BUS.post(event)) return event.result;
		if (player.field_71075_bZ.field_75098_d || hasArrow(player))
			player.func_71008_a(stack, func_77626_a(stack));
		return stack;
	}

	/** Posts ArrowLooseEvent with the charge; unless cancelled, shoots one arrow. */
	public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int timeLeft) {
		ArrowLooseEvent event = new ArrowLooseEvent(player, func_77626_a(stack) - timeLeft);
		if (MinecraftForge.EVENT_BUS.post(event)) return;
		boolean creative = player.field_71075_bZ.field_75098_d;
		if (!creative && !hasArrow(player)) return;
		// The charge scales linearly here; the game's bow uses (f*f + f*2)/3, makes full-draw
		// arrows critical, and applies Infinity and the other bow enchantments, none of which this
		// stub does.
		float f = Math.min(1.0F, event.charge / 20.0F);
		if (f < 0.1F) return;
		if (!creative) player.field_71071_by.func_146026_a(Items.field_151032_g);
		stack.func_77972_a(1, player);
		if (!world.field_72995_K) world.func_72838_d(new EntityArrow(world, player, f * 2.0F));
	}

}
