// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraftforge.fluids;

public class FluidStack {
	public int amount;
	private final Fluid fluid;

	public FluidStack(Fluid fluid, int amount) {
		this.fluid = fluid;
		this.amount = amount;
	}

	public Fluid getFluid() {
		return this.fluid;
	}

	public FluidStack copy() {
		return new FluidStack(this.fluid, this.amount);
	}

	public boolean isFluidEqual(FluidStack other) {
		return other != null && this.fluid.equals(other.fluid);
	}
}
