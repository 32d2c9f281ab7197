/*
 * Tests the energy element both through the tile's side capabilities and by direct calls. It
 * checks which sides accept or emit, per-call limits applied before clamping to capacity, refusal
 * of negative requests, and what a save carries into a tile of another capacity. Each tile comes
 * bare from placed in TileEntityBaseTest.
 */
package aroma1997.core.block.te;

import static aroma1997.core.block.te.TileEntityBaseTest.placed;
import static org.junit.jupiter.api.Assertions.*;

import aroma1997.core.block.te.element.EnergyElement;

import java.util.EnumSet;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.WorldServer;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;

class EnergyElementTest {
	@Test
	void sidesObeySideSetsAndLimitsBeforeTheClamp() {
		TileEntityBase tile = placed(new WorldServer());
		// Capacity 100, at most 50 received and at most 30 extracted per call.
		EnergyElement energy = tile.addElement(new EnergyElement(tile, 100, 50, 30));
		energy.setAcceptingSides(EnumSet.of(EnumFacing.UP));
		energy.setEmittingSides(EnumSet.of(EnumFacing.DOWN));
		IEnergyStorage up = tile.getCapability(CapabilityEnergy.ENERGY, EnumFacing.UP);
		IEnergyStorage down = tile.getCapability(CapabilityEnergy.ENERGY, EnumFacing.DOWN);

		assertEquals(50, up.receiveEnergy(200, false));
		// DOWN only emits and UP only accepts, so each refuses the other direction.
		assertEquals(0, down.receiveEnergy(200, false));
		assertEquals(0, up.extractEnergy(200, false));
		// The 30 limit applies, leaving 20 stored.
		assertEquals(30, down.extractEnergy(200, false));
		assertEquals(50, up.receiveEnergy(200, false));
		// The request of 200 is first cut to the limit of 50, then to the 30 of space left,
		// filling to 100.
		assertEquals(30, up.receiveEnergy(200, false));
		assertEquals(100, energy.getEnergyStored());
	}

	@Test
	void directCallsClampAndRefuseNegativeRequests() {
		EnergyElement energy = new EnergyElement(placed(new WorldServer()), 1000);
		assertEquals(0, energy.receiveEnergy(-5, false));
		// A simulated receive reports the full capacity of 1000, since there is no per-call limit,
		// but stores nothing.
		assertEquals(1000, energy.receiveEnergy(1200, true));
		assertEquals(0, energy.getEnergyStored());
		assertEquals(900, energy.receiveEnergy(900, false));
		// 900 is already stored, so only 100 of the 250 fits.
		assertEquals(100, energy.receiveEnergy(250, false));
		assertEquals(0, energy.extractEnergy(-5, false));
		assertEquals(1000, energy.extractEnergy(1500, false));
		assertEquals(0, energy.getEnergyStored());
	}

	@Test
	void reloadKeepsStoredAmountAndTakesCapacityFromConstructor() {
		TileEntityBase tile = placed(new WorldServer());
		tile.addElement(new EnergyElement(tile, 1000)).receiveEnergy(800, false);
		NBTTagCompound saved = tile.writeToNBT(new NBTTagCompound());
		TileEntityBase smaller = placed(new WorldServer());
		EnergyElement energy = smaller.addElement(new EnergyElement(smaller, 500));
		smaller.readFromNBT(saved);
		assertEquals(500, energy.getMaxEnergyStored());
		// The save holds 800, but the capacity comes from the new constructor, so the stored
		// amount is clamped to 500.
		assertEquals(500, energy.getEnergyStored());
	}
}
