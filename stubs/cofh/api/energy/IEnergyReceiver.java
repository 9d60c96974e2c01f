// Stand-in for CoFH's IEnergyReceiver, written from the mod's callers.
package cofh.api.energy;

import net.minecraftforge.common.util.ForgeDirection;

/** A block that takes energy from a neighbour on the given side. */
public interface IEnergyReceiver {

	boolean canConnectEnergy(ForgeDirection from);

	int receiveEnergy(ForgeDirection from, int maxReceive, boolean simulate);

	int getEnergyStored(ForgeDirection from);

	int getMaxEnergyStored(ForgeDirection from);

}
