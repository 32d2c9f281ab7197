/*
 * Holds a single integer energy pool that parents use directly through its IEnergyStorage methods,
 * while capability queries get per-side wrapper views that forward into those same methods. Both
 * receive and extract clamp the requested amount against free space or stored energy, and only
 * change the pool when simulate is false. The pool is written to and read from NBT under the key
 * current. The transfer limits and side sets are not saved; they come from the constructor and
 * setter calls.
 */
package aroma1997.core.block.te.element;

import aroma1997.core.block.te.TileEntityBase;
import aroma1997.core.misc.CachedCapabilityProvider;
import aroma1997.core.network.AutoEncode;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Element capable of storing, receiving and emitting energy.
 */
public class EnergyElement extends TileEntityElementBase implements IEnergyStorage {
	@AutoEncode
	private int energy;
	@AutoEncode
	private int maxStorage;
	private int acceptLimit;
	private int emitLimit;
	/**
	 * Every side starts out enabled for both directions until a setter replaces the set contents.
	 */
	private final Set<EnumFacing> acceptingSides = EnumSet.allOf(EnumFacing.class);
	private final Set<EnumFacing> emittingSides = EnumSet.allOf(EnumFacing.class);
	/**
	 * Side views made by this provider apply the side sets, which the null side always passes,
	 * and per-call limits. Calls made directly on the element bypass both.
	 */
	private final CachedCapabilityProvider<IEnergyStorage> lookup = new CachedCapabilityProvider<>((side) -> new EnergyImpl(side));

	public EnergyElement(TileEntityBase parent, int maxStorage, int acceptLimit, int emitLimit) {
		super(parent);
		this.maxStorage = maxStorage;
		this.acceptLimit = acceptLimit;
		this.emitLimit = emitLimit;
	}

	public EnergyElement(TileEntityBase parent, int maxStorage, int limit) {
		this(parent, maxStorage, limit, limit);
	}

	public EnergyElement(TileEntityBase parent, int maxStorage) {
		// With Integer.MAX_VALUE as the limit, the Math.min in a side view never lowers the
		// requested amount.
		this(parent, maxStorage, Integer.MAX_VALUE);
	}

	/**
	 * Sets the accepted sides.
	 *
	 * @param sides The sides energy should be accepted from.
	 */
	public void setAcceptingSides(Collection<EnumFacing> sides) {
		// Clearing and then refilling keeps the same EnumSet instance, which the side views read
		// on every call, so the change also reaches views already handed out.
		this.acceptingSides.clear();
		this.acceptingSides.addAll(sides);
	}

	/**
	 * Sets the sides that energy should be emitted to.
	 *
	 * @param sides The sides that energy should be extracted from.
	 */
	public void setEmittingSides(Collection<EnumFacing> sides) {
		this.emittingSides.clear();
		this.emittingSides.addAll(sides);
	}

	public int receiveEnergy(int maxReceive, boolean simulate) {
		// Example: max 1000, energy 900, request 300 gives min(100, 300) = 100; a negative request
		// clamps to 0.
		int ret = Math.max(Math.min(this.getMaxEnergyStored() - this.energy, maxReceive), 0);
		if (!simulate) {
			this.energy += ret;
		}
		return ret;
	}

	public int extractEnergy(int maxExtract, boolean simulate) {
		int ret = Math.max(Math.min(this.energy, maxExtract), 0);
		if (!simulate) {
			this.energy -= ret;
		}
		return ret;
	}

	public int getEnergyStored() {
		// readFromNbt does not check energy against maxStorage, so the reported value is capped
		// here.
		return Math.min(this.getMaxEnergyStored(), this.energy);
	}

	public int getMaxEnergyStored() {
		return this.maxStorage;
	}

	public boolean canExtract() {
		return true;
	}

	public boolean canReceive() {
		return true;
	}

	@Override
	public void readFromNbt(NBTTagCompound nbt) {
		super.readFromNbt(nbt);
		// A missing key makes getInteger return 0, leaving an empty pool.
		this.energy = nbt.getInteger("current");
	}

	@Override
	public NBTTagCompound writeToNbt(NBTTagCompound nbt) {
		nbt = super.writeToNbt(nbt);
		nbt.setInteger("current", this.energy);
		return nbt;
	}

	@Override
	public Collection<? extends Capability<?>> getProvidedCapabilities(EnumFacing side) {
		return Collections.singleton(CapabilityEnergy.ENERGY);
	}

	@Override
	public <T> T getCapability(Capability<T> cap, EnumFacing side) {
		if (cap == CapabilityEnergy.ENERGY) {
			// Every side, including null, is answered with an EnergyImpl view built by lookup
			// rather than with the element itself.
			return (T) this.lookup.get(side);
		}
		return super.getCapability(cap, side);
	}

	@Override
	public Class<? extends TileEntityElementBase> getElementClass() {
		return EnergyElement.class;
	}

	private class EnergyImpl implements IEnergyStorage {
		private final EnumFacing side;

		public EnergyImpl(EnumFacing side) {
			this.side = side;
		}

		@Override
		public int receiveEnergy(int maxReceive, boolean simulate) {
			if (!this.canReceive()) {
				return 0;
			}
			// Example: with acceptLimit 50, a request of 200 forwards 50, which the element then
			// clamps against free space.
			return EnergyElement.this.receiveEnergy(Math.min(EnergyElement.this.acceptLimit, maxReceive), simulate);
		}

		@Override
		public int extractEnergy(int maxExtract, boolean simulate) {
			if (!this.canExtract()) {
				return 0;
			}
			return EnergyElement.this.extractEnergy(Math.min(EnergyElement.this.emitLimit, maxExtract), simulate);
		}

		@Override
		public int getEnergyStored() {
			return EnergyElement.this.getEnergyStored();
		}

		@Override
		public int getMaxEnergyStored() {
			return EnergyElement.this.getMaxEnergyStored();
		}

		@Override
		public boolean canExtract() {
			return this.side == null || EnergyElement.this.emittingSides.contains(this.side);
		}

		@Override
		public boolean canReceive() {
			return this.side == null || EnergyElement.this.acceptingSides.contains(this.side);
		}
	}
}
