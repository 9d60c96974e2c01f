// Stand-in for IC2's CropCard, written from the mod's callers.
package ic2.api.crops;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

/** One kind of crop: how it grows on a crop tile and what it gives. */
public abstract class CropCard {

	protected IIcon[] textures;

	public abstract String name();

	public abstract String discoveredBy();

	public abstract int tier();

	public abstract int stat(int n);

	public abstract String[] attributes();

	public abstract int maxSize();

	public abstract boolean canGrow(ICropTile crop);

	public abstract int getOptimalHavestSize(ICropTile crop);

	public abstract boolean canBeHarvested(ICropTile crop);

	public abstract ItemStack getGain(ICropTile crop);

	public abstract boolean onEntityCollision(ICropTile crop, Entity entity);

	public abstract boolean canCross(ICropTile crop);

	public abstract int growthDuration(ICropTile crop);

	public abstract int weightInfluences(ICropTile crop, float humidity, float nutrients, float air);

	@SideOnly(Side.CLIENT)
	public abstract void registerSprites(IIconRegister register);

	/**
	 * IC2 gives dropGainChance and emitRedstone default bodies, while here both are abstract, so
	 * each subclass must define them.
	 */
	public abstract float dropGainChance();

	public abstract int emitRedstone(ICropTile crop);

	public int getrootslength(ICropTile crop) {
		return 1;
	}

	public byte getSizeAfterHarvest(ICropTile crop) {
		return 1;
	}

}
