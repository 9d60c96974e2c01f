// Stand-in for Forestry's IFarmable, written from the mod's callers.
package forestry.api.farming;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IFarmable {

	boolean isSaplingAt(World world, int x, int y, int z);

	boolean isGermling(ItemStack stack);

	boolean isWindfall(ItemStack stack);

	boolean plantSaplingAt(EntityPlayer player, ItemStack germling, World world, int x, int y, int z);

}
