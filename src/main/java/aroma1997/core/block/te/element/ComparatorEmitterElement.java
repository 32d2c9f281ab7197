/*
 * Turns each change of the emitted level, as detected by the shared emitter base, into a
 * comparator output update at the parent block's position.
 */
package aroma1997.core.block.te.element;

import aroma1997.core.block.te.TileEntityBase;

/**
 * An element capable of emitting a comparator signal.
 */
public class ComparatorEmitterElement extends AbstractRedstoneEmitterElement {
	public ComparatorEmitterElement(TileEntityBase parent) {
		super(parent);
	}

	/**
	 * Runs only when updateRedstone sees a level different from the stored one.
	 */
	@Override
	public void onUpdate() {
		TileEntityBase parent = getParent();
		parent.getWorld().updateComparatorOutputLevel(parent.getPos(), parent.getBlockType());
	}

	@Override
	public Class<? extends TileEntityElementBase> getElementClass() {
		return ComparatorEmitterElement.class;
	}
}
