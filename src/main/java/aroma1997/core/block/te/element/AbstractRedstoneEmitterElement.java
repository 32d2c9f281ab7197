package aroma1997.core.block.te.element;

import aroma1997.core.block.te.TileEntityBase;
import aroma1997.core.network.AutoEncode;

import java.util.function.IntSupplier;

/**
 * An element capable of emitting redstone, possibly a comparator signal.
 */
abstract class AbstractRedstoneEmitterElement extends TileEntityElementBase {
	@AutoEncode
	private int redstoneLevel;
	private IntSupplier redstoneLookup;
	private boolean update;

	public AbstractRedstoneEmitterElement(TileEntityBase parent) {
		super(parent);
	}

	@Override
	public void tick() {
		// The level is computed only on the server, so clients never query the lookup.
		if (getParent().getWorld().isRemote) {
			return;
		}
		// The lookup runs at most once per tick however often the element was marked dirty.
		// Without a lookup the flag stays set until one is provided.
		if (update && redstoneLookup != null) {
			updateRedstone(redstoneLookup.getAsInt());
			update = false;
		}
	}

	@Override
	public void onMarkDirty() {
		update = true;
	}

	/**
	 * Updates the redstone levels and calls {@link #onUpdate()} if necessary.
	 *
	 * @param newLevel The new redstone level.
	 */
	public void updateRedstone(int newLevel) {
		// onUpdate only fires on a real change, so repeating the same level causes no block
		// updates.
		if (newLevel != redstoneLevel) {
			redstoneLevel = newLevel;
			onUpdate();
		}
	}

	/**
	 * Called when the new redstone level is set.
	 */
	public abstract void onUpdate();

	/**
	 * @return The currently emitted redstone level.
	 */
	public int getEmittedRedstone() {
		return redstoneLevel;
	}

	/**
	 * Sets the redstone lookup function. If this is set, it is queried on the next tick after the element was
	 * marked dirty in order to determine the redstone level that should be emitted.
	 * This will only ever be called server-side.
	 *
	 * @param supplier The supplier of the emitted redstone level.
	 */
	public void setRedstoneLookup(IntSupplier supplier) {
		redstoneLookup = supplier;
	}
}
