/*
 * Reacts to each change of the emitted level, as detected by the shared emitter base, by notifying
 * the parent block's neighbours of a state change.
 */
package aroma1997.core.block.te.element;

import aroma1997.core.block.te.TileEntityBase;

/**
 * An element capable of emitting redstone.
 */
public class RedstoneEmitterElement extends AbstractRedstoneEmitterElement {
	public RedstoneEmitterElement(TileEntityBase parent) {
		super(parent);
	}

	@Override
	public void onUpdate() {
		TileEntityBase parent = this.getParent();
		// The trailing true also sends observer updates.
		parent.getWorld().notifyNeighborsOfStateChange(parent.getPos(), parent.getBlockType(), true);
	}

	@Override
	public Class<? extends TileEntityElementBase> getElementClass() {
		return RedstoneEmitterElement.class;
	}
}
