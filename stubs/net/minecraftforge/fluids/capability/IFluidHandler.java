// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
	IFluidTankProperties[] getTankProperties();

	int fill(FluidStack resource, boolean doFill);

	FluidStack drain(FluidStack resource, boolean doDrain);

	FluidStack drain(int maxDrain, boolean doDrain);
}
