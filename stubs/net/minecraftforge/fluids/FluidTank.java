// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * Holds one fluid up to its capacity; an emptied tank holds {@code null}.
 */
public class FluidTank implements IFluidTank {
	private final int capacity;
	private FluidStack fluid;

	public FluidTank(int capacity) {
		this.capacity = capacity;
	}

	/**
	 * Ignores the tile in this stub; Forge keeps it so fills and drains can post fluid events.
	 */
	public void setTileEntity(TileEntity tile) {
	}

	public void setFluid(FluidStack fluid) {
		this.fluid = fluid;
	}

	@Override
	public FluidStack getFluid() {
		return this.fluid;
	}

	@Override
	public FluidTankInfo getInfo() {
		return new FluidTankInfo(this.fluid == null ? null : this.fluid.copy(), this.capacity);
	}

	@Override
	public int fill(FluidStack resource, boolean doFill) {
		if (resource == null || resource.amount <= 0 || (this.fluid != null && !this.fluid.isFluidEqual(resource))) {
			return 0;
		}
		int filled = Math.min(this.capacity - (this.fluid == null ? 0 : this.fluid.amount), resource.amount);
		if (doFill && filled > 0) {
			if (this.fluid == null) {
				this.fluid = new FluidStack(resource.getFluid(), 0);
			}
			this.fluid.amount += filled;
		}
		return filled;
	}

	@Override
	public FluidStack drain(int maxDrain, boolean doDrain) {
		if (this.fluid == null || maxDrain <= 0) {
			return null;
		}
		FluidStack drained = new FluidStack(this.fluid.getFluid(), Math.min(this.fluid.amount, maxDrain));
		if (doDrain) {
			this.fluid.amount -= drained.amount;
			if (this.fluid.amount <= 0) {
				this.fluid = null;
			}
		}
		return drained;
	}

	public FluidTank readFromNBT(NBTTagCompound nbt) {
		String name = nbt.getString("FluidName");
		this.fluid = name.isEmpty() ? null : new FluidStack(new Fluid(name), nbt.getInteger("Amount"));
		return this;
	}

	/**
	 * Empty tanks write nothing here; Forge writes an Empty key.
	 */
	public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
		if (this.fluid != null) {
			nbt.setString("FluidName", this.fluid.getFluid().getName());
			nbt.setInteger("Amount", this.fluid.amount);
		}
		return nbt;
	}
}
