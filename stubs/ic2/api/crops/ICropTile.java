// Stand-in for IC2's ICropTile, written from the mod's callers.
package ic2.api.crops;

import net.minecraft.world.World;

public interface ICropTile {

	byte getSize();

	World getWorld();

}
