// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraftforge.fluids;

public interface IFluidTank {
	FluidStack getFluid();

	FluidTankInfo getInfo();

	int fill(FluidStack resource, boolean doFill);

	FluidStack drain(int maxDrain, boolean doDrain);
}
