// Stand-in for IC2's crop tile, written from the mod's callers (reached by name).
package ic2.core.crop;

import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** Crop sticks: a planted card grows one size each time its growth duration is filled. */
public class TileEntityCrop extends TileEntity implements ICropTile {

	/** Growth points one tick adds. */
	public static final int GROWTH_PER_TICK = 10;

	private CropCard crop;
	private byte size;
	public int growthPoints;

	public CropCard getCrop() {
		return crop;
	}

	/** Plants the card at size 1. */
	public void setCrop(CropCard card) {
		crop = card;
		size = 1;
		growthPoints = 0;
	}

	@Override
	public byte getSize() {
		return size;
	}

	@Override
	public World getWorld() {
		return field_145850_b;
	}

	public void tick() {
		if (crop == null || !crop.canGrow(this)) return;
		growthPoints += GROWTH_PER_TICK;
		if (growthPoints >= crop.growthDuration(this)) {
			growthPoints = 0;
			size++;
		}
	}

}
