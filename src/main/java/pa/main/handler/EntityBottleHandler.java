package pa.main.handler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Stacks bottled mobs of the same kind together.
 */
public class EntityBottleHandler
{
	/**
	 * Adds the bottle to the first stack in the player's main inventory holding the same kind of
	 * mob ("id") with room left. That stack keeps its own mob data. False when none has room.
	 */
	public static boolean meshBottles(EntityPlayer player, ItemStack bottle)
	{
		if (player == null || bottle == null || !bottle.func_77942_o())
			return false;
		String id = bottle.func_77978_p().func_74779_i("id");
		for (ItemStack stack : player.field_71071_by.field_70462_a)
		{
			if (stack != null && stack.func_77973_b() == bottle.func_77973_b() && stack.func_77942_o()
					&& id.equals(stack.func_77978_p().func_74779_i("id"))
					&& stack.field_77994_a + bottle.field_77994_a <= stack.func_77976_d())
			{
				stack.field_77994_a += bottle.field_77994_a;
				bottle.field_77994_a = 0;
				return true;
			}
		}
		return false;
	}
}
