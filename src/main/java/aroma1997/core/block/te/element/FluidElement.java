package aroma1997.core.block.te.element;

import aroma1997.core.block.te.TileEntityBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.IFluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

/**
 * Fluidhandling capability element.
 */
public class FluidElement extends TileEntityElementBase {
	/**
	 * Registration order is the order in which fill and drain visit tanks.
	 */
	private final List<TankInfo> fluidTanks;
	private final IFluidHandler[] handlers;

	public FluidElement(TileEntityBase parent) {
		super(parent);
		this.fluidTanks = new ArrayList<>();
		// One slot per facing, plus a last slot for the null side.
		this.handlers = new IFluidHandler[EnumFacing.VALUES.length + 1];
	}

	@Override
	public void readFromNbt(NBTTagCompound nbt) {
		super.readFromNbt(nbt);

		NBTTagCompound tanks = nbt.getCompoundTag("tanks");
		// Only managed FluidTank instances are restored, and only tanks already registered when
		// NBT is read.
		for (TankInfo info : this.fluidTanks) {
			IFluidTank tank = info.tank.get();
			if (info.isManaged && tank instanceof FluidTank) {
				FluidTank ftank = (FluidTank) tank;
				// 10 is the NBT compound tag id. A missing entry empties the tank, so stale
				// contents do not survive.
				if (tanks.hasKey(info.name, 10)) {
					ftank.readFromNBT(tanks.getCompoundTag(info.name));
				} else {
					ftank.setFluid(null);
				}
			}
		}
	}

	@Override
	public NBTTagCompound writeToNbt(NBTTagCompound nbt) {
		nbt = super.writeToNbt(nbt);

		NBTTagCompound tanks = new NBTTagCompound();
		// Attached before it is filled; because it is the same object, entries added below still
		// end up in nbt.
		nbt.setTag("tanks", tanks);
		for (TankInfo info : this.fluidTanks) {
			IFluidTank tank = info.tank.get();
			if (info.isManaged && tank instanceof FluidTank) {
				FluidTank ftank = (FluidTank) tank;
				tanks.setTag(info.name, ftank.writeToNBT(new NBTTagCompound()));
			}
		}

		return nbt;
	}

	@Override
	public Collection<? extends Capability<?>> getProvidedCapabilities(EnumFacing side) {
		return Collections.singleton(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY);
	}

	@Override
	public <T> T getCapability(Capability<T> cap, @Nullable EnumFacing side) {
		if (cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
			return (T) this.getFluidHandler(side);
		}
		return super.getCapability(cap, side);
	}

	/**
	 * Gets the fluid handler for the specific side.
	 *
	 * @param side The side that requires access. Null if no side (ie: internal or ask for all).
	 * @return The fluid handler which provides access to all {@link IFluidTank}s that are accepted for the given side
	 * via {@link #addManagedTank(String, FluidTank, EnumFacing...)} or {@link #addUnmanagedTank(String,
	 * Supplier, Predicate)}.
	 */
	public IFluidHandler getFluidHandler(@Nullable EnumFacing side) {
		int idx;
		if (side == null) {
			// A null side maps to the last slot.
			idx = this.handlers.length - 1;
		} else {
			idx = side.ordinal();
		}
		// Handlers are created lazily and reused. They read the tank list on each call, so tanks
		// added later are still seen.
		if (this.handlers[idx] == null) {
			this.handlers[idx] = new FluidHandler(side);
		}
		return this.handlers[idx];
	}

	private void addTank(TankInfo info) {
		// Duplicate names are caught only with assertions enabled; otherwise getFluidTank returns
		// the first match.
		assert this.fluidTanks.stream().map(i -> i.name).noneMatch(info.name::equals);
		this.fluidTanks.add(info);
	}

	/**
	 * Adds a managed tank that accepts all sides.
	 *
	 * @param name The name of the tank.
	 * @param tank The tank to add.
	 * @param <T>  The type of the tank.
	 * @return The added tank.
	 */
	public <T extends FluidTank> T addManagedTank(String name, T tank) {
		return this.addManagedTank(name, tank, (side) -> true);
	}

	/**
	 * Adds a managed tank that accepts the given sides.
	 *
	 * @param name           The name of the tank.
	 * @param tank           The tank to add.
	 * @param acceptedSides  The sides the tank accepts.
	 * @param <T>            The type of the tank.
	 * @return The added tank.
	 */
	public <T extends FluidTank> T addManagedTank(String name, T tank, EnumFacing... acceptedSides) {
		Set<EnumFacing> sides = EnumSet.noneOf(EnumFacing.class);
		// An empty array accepts no side; the two-argument overload is the accept-all form.
		sides.addAll(Arrays.asList(acceptedSides));
		return this.addManagedTank(name, tank, sides);
	}

	/**
	 * Adds a managed tank that accepts the given sides.
	 *
	 * @param name   The name of the tank.
	 * @param tank   The tank to add.
	 * @param sides  The sides the tank accepts.
	 * @param <T>    The type of the tank.
	 * @return The added tank.
	 */
	public <T extends FluidTank> T addManagedTank(String name, T tank, Set<EnumFacing> sides) {
		return this.addManagedTank(name, tank, sides::contains);
	}

	/**
	 * Adds a managed tank that supports a custom filter in order to determine what sides the tank is accepting.
	 * A managed tank is saved alongside the tile entity. This can be a problem if the tank changes location within the
	 * tile entity, is removed entirely or severely changes in behavior.
	 *
	 * @param name           The name of the tank. Must be unique.
	 * @param tank           The tank to add.
	 * @param acceptedSides  The sides the tank should be accepting. Affects insertion.
	 * @param <T>            The type of the tank.
	 * @return The added tank.
	 */
	public <T extends FluidTank> T addManagedTank(String name, T tank, Predicate<EnumFacing> acceptedSides) {
		this.addTank(new TankInfo(name, () -> tank, acceptedSides, true));
		tank.setTileEntity(this.getParent());
		return tank;
	}

	/**
	 * Adds an unmanaged tank that supports a custom filter in order to determine what sides the tank is accepting.
	 * An unmanaged tank is not saved alongside the tile entity.
	 *
	 * @param name   The name of the tank. Must be unique.
	 * @param tank   The supplier of the tank to add.
	 * @param sides  The sides the tank should be accepting. Affects insertion.
	 */
	public void addUnmanagedTank(String name, Supplier<IFluidTank> tank, Predicate<EnumFacing> sides) {
		this.addTank(new TankInfo(name, tank, sides, false));
	}

	/**
	 * Gets the tank with the given name.
	 *
	 * @param name The name of the tank.
	 * @return The tank, if found. {@code null} otherwise.
	 */
	@Nullable
	public IFluidTank getFluidTank(String name) {
		for (TankInfo info : this.fluidTanks) {
			if (name.equals(info.name)) {
				return info.tank.get();
			}
		}
		return null;
	}

	private class FluidHandler implements IFluidHandler {
		private final EnumFacing side;

		public FluidHandler(@Nullable EnumFacing side) {
			this.side = side;
		}

		/**
		 * The side predicate is also tested with null. Suppliers returning null are skipped.
		 */
		private Stream<IFluidTank> getApplicableTanks() {
			return FluidElement.this.fluidTanks.stream()
					.filter(info -> info.acceptedSides.test(this.side))
					.map(info -> info.tank.get())
					.filter(Objects::nonNull);
		}

		@Override
		public IFluidTankProperties[] getTankProperties() {
			return FluidTankProperties.convert(
					this.getApplicableTanks()
							.map(IFluidTank::getInfo)
							.toArray(FluidTankInfo[]::new)
			);
		}

		@Override
		public int fill(FluidStack resource, boolean doFill) {
			if (resource == null) {
				return 0;
			}

			// Each tank gets the remainder in order. For a request of 1000, if A takes 300 and B
			// takes 700, fill returns 1000.
			int amount = resource.amount;

			Iterator<IFluidTank> iter = this.getApplicableTanks().iterator();
			while (iter.hasNext() && amount > 0) {
				IFluidTank tank = iter.next();

				FluidStack fill = resource.copy();
				fill.amount = amount;

				amount -= tank.fill(fill, doFill);
			}

			// The total accepted across all tanks.
			return resource.amount - amount;
		}

		private FluidStack drainFrom(FluidStack resource, boolean doDrain, Iterator<IFluidTank> iter) {
			if (resource == null) {
				return null;
			}

			int amount = resource.amount;

			while (iter.hasNext() && amount > 0) {
				IFluidTank tank = iter.next();

				FluidStack inTank = tank.getFluid();
				// Only tanks holding the same fluid are drained; empty tanks are skipped.
				if (inTank == null || !inTank.isFluidEqual(resource)) {
					continue;
				}

				FluidStack ret = tank.drain(amount, doDrain);
				if (ret == null) {
					continue;
				}
				amount -= ret.amount;
			}

			FluidStack ret = resource.copy();
			// For a non-null resource this is never null; the amount is 0 when nothing was
			// drained.
			ret.amount = resource.amount - amount;

			return ret;
		}

		@Nullable
		@Override
		public FluidStack drain(FluidStack resource, boolean doDrain) {
			return this.drainFrom(resource, doDrain, this.getApplicableTanks().iterator());
		}

		@Nullable
		@Override
		public FluidStack drain(int maxDrain, boolean doDrain) {
			Iterator<IFluidTank> iter = this.getApplicableTanks().iterator();
			while (iter.hasNext()) {
				IFluidTank tank = iter.next();

				// The first tank that yields anything decides the fluid; later tanks give only
				// matching fluid. With maxDrain 1000 and 400 water from the first tank, 600 water
				// is asked of the rest.
				FluidStack stack = tank.drain(maxDrain, doDrain);
				if (stack == null) {
					continue;
				}

				FluidStack drain = stack.copy();
				drain.amount = maxDrain - stack.amount;
				FluidStack additional = this.drainFrom(drain, doDrain, iter);
				if (additional != null) {
					// The extra amount is merged into the first stack.
					stack.amount += additional.amount;
				}

				return stack;
			}
			return null;
		}
	}

	private class TankInfo {
		private final String name;
		private final Supplier<IFluidTank> tank;
		private final Predicate<EnumFacing> acceptedSides;
		private final boolean isManaged;

		public TankInfo(String name, Supplier<IFluidTank> tank, Predicate<EnumFacing> acceptedSides,
						boolean isManaged) {
			this.name = name;
			this.tank = tank;
			this.acceptedSides = acceptedSides;
			this.isManaged = isManaged;
		}
	}
}
