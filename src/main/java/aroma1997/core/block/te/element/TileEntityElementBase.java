package aroma1997.core.block.te.element;

import aroma1997.core.block.te.TileEntityBase;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;

/**
 * Elements that add capabilities to the TE.
 * Elements are classes that add capabilities to tile entities they are part of, such as {@link EnergyElement} and
 * {@link FluidElement}.
 */
public class TileEntityElementBase {
	private final TileEntityBase parent;

	/**
	 * @param parent The parent TE.
	 */
	public TileEntityElementBase(TileEntityBase parent) {
		this.parent = parent;

		// The element class must be the runtime class or a superclass of it; this is checked only
		// with assertions. It runs inside the constructor, so overrides must not rely on subclass
		// fields.
		assert this.getElementClass().isInstance(this);
	}

	public void tick() {
	}

	public void load() {
	}

	public void unload() {
	}

	public void onMarkDirty() {
	}

	public void readFromNbt(NBTTagCompound nbt) {
	}

	/**
	 * Overrides may write into and return the same tag; callers must use the returned tag.
	 */
	public NBTTagCompound writeToNbt(NBTTagCompound nbt) {
		return nbt;
	}

	/**
	 * @param side The side to query. May be {@code null}.
	 * @return The capabilities this element provides for that side.
	 * @see #getCapability(Capability, EnumFacing)
	 */
	public Collection<? extends Capability<?>> getProvidedCapabilities(EnumFacing side) {
		// By default nothing is provided. Overrides should keep this consistent with
		// getCapability.
		return Collections.emptySet();
	}

	/**
	 * @param cap  The capability that is expected.
	 * @param side The side the cap is expected for. May be {@code null}.
	 * @param <T>  The type of the capability.
	 * @return The capability for the given side or {@code null} if no such cap is provided by this element.
	 * @see #getProvidedCapabilities(EnumFacing)
	 */
	public <T> T getCapability(Capability<T> cap, EnumFacing side) {
		return null;
	}

	/**
	 * @return The parent TE.
	 */
	public TileEntityBase getParent() {
		return this.parent;
	}

	/**
	 * @return The class that this element refers to. By default, this is the runtime class of this element.
	 */
	public Class<? extends TileEntityElementBase> getElementClass() {
		return this.getClass();
	}
}
