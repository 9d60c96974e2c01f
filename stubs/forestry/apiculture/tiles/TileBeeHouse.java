// Stand-in for Forestry's bee house tile, written from the mod's callers (found by its package name).
package forestry.apiculture.tiles;

import forestry.api.apiculture.IBeekeepingLogic;

import net.minecraft.tileentity.TileEntity;

public class TileBeeHouse extends TileEntity {

	/** Counts the work steps the bees have done. */
	public static class BeekeepingLogic implements IBeekeepingLogic {

		public int workDone;

		@Override
		public boolean canWork() {
			return true;
		}

		@Override
		public void doWork() {
			workDone++;
		}

	}

	private final BeekeepingLogic logic = new BeekeepingLogic();

	public BeekeepingLogic getBeekeepingLogic() {
		return logic;
	}

}
