/*
 * Caches the redstone power received at the parent's position for at most one tick. On every tick
 * it hands that value to each registered listener, whether or not the value changed.
 */
package aroma1997.core.block.te.element;

import aroma1997.core.block.te.TileEntityBase;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * An element that allows tiles to react to redstone.
 */
public class RedstoneSensitiveElement extends TileEntityElementBase {
	private int redstone;
	public List<IntConsumer> updateListeners;

	public RedstoneSensitiveElement(TileEntityBase parent) {
		super(parent);
		this.redstone = -1;
		this.updateListeners = new ArrayList<>();
	}

	@Override
	public void tick() {
		// Resetting to the -1 sentinel makes the next getRedstoneReceived call query the world
		// again.
		this.redstone = -1;

		if (!this.updateListeners.isEmpty()) {
			int redstone = this.getRedstoneReceived();
			for (IntConsumer updateListener : this.updateListeners) {
				updateListener.accept(redstone);
			}
		}
	}

	public int getRedstoneReceived() {
		if (this.redstone == -1) {
			this.reloadRedstone();
		}
		return this.redstone;
	}

	private boolean isActivated() {
		return this.getRedstoneReceived() > 0;
	}

	protected void reloadRedstone() {
		int toSet = this.getParent().getWorld().isBlockIndirectlyGettingPowered(this.getParent().getPos());
		// Clamps into 0..15; for example, a reported 20 becomes 15 and -3 becomes 0.
		if (toSet < 0) {
			toSet = 0;
		} else if (toSet >= 16) {
			toSet = 15;
		}
		this.redstone = toSet;
	}

	public void addUpdateListener(IntConsumer updateListener) {
		this.updateListeners.add(updateListener);
	}

	@Override
	public Class<? extends TileEntityElementBase> getElementClass() {
		return RedstoneSensitiveElement.class;
	}
}
