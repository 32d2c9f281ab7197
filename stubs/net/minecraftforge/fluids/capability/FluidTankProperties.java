// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraftforge.fluids.capability;

import java.util.Arrays;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTankInfo;

public class FluidTankProperties implements IFluidTankProperties {
	private final FluidStack contents;
	private final int capacity;

	public FluidTankProperties(FluidStack contents, int capacity) {
		this.contents = contents;
		this.capacity = capacity;
	}

	public static IFluidTankProperties[] convert(FluidTankInfo[] fluidTankInfos) {
		return Arrays.stream(fluidTankInfos).map(info -> new FluidTankProperties(info.fluid, info.capacity)).toArray(IFluidTankProperties[]::new);
	}

	@Override
	public FluidStack getContents() {
		// Returns the stored stack itself; Forge returns a copy.
		return this.contents;
	}

	@Override
	public int getCapacity() {
		return this.capacity;
	}
}
