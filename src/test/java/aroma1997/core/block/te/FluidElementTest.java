/*
 * Tests how the fluid element shares its tanks out by side. It covers fill order, drain keeping to
 * one fluid, tank properties, lookup by name, and that only managed tanks are written and read
 * back. tank builds a prefilled tank, and handler fetches the fluid capability for a side.
 */
package aroma1997.core.block.te;

import static aroma1997.core.block.te.TileEntityBaseTest.placed;
import static org.junit.jupiter.api.Assertions.*;

import aroma1997.core.block.te.element.FluidElement;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

class FluidElementTest {
	private static final Fluid WATER = new Fluid("water");
	private static final Fluid LAVA = new Fluid("lava");

	private static FluidTank tank(int capacity, Fluid fluid, int amount) {
		FluidTank tank = new FluidTank(capacity);
		tank.fill(new FluidStack(fluid, amount), true);
		return tank;
	}

	private static IFluidHandler handler(TileEntityBase tile, EnumFacing side) {
		return tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side);
	}

	@Test
	void fillGoesInOrderToTheTanksASideSees() {
		TileEntityBase tile = placed(new WorldServer());
		FluidElement fluids = tile.addElement(new FluidElement(tile));
		// The tank has no side list, and the fill from UP below reaches it.
		FluidTank all = fluids.addManagedTank("all", new FluidTank(300));
		FluidTank up = fluids.addManagedTank("up", new FluidTank(1000), EnumFacing.UP);
		// An empty side array means no side sees this tank, so it stays empty.
		FluidTank none = fluids.addManagedTank("none", new FluidTank(100), new EnumFacing[0]);
		// A supplier returning null must be skipped without failing or counting as a tank.
		fluids.addUnmanagedTank("missing", () -> null, side -> true);
		FluidTank internal = new FluidTank(50);
		// Seen only from the null side.
		fluids.addUnmanagedTank("internal", () -> internal, side -> side == null);

		// Tanks are filled in the order they were added: "all" takes 300, then "up" takes 700.
		assertEquals(1000, handler(tile, EnumFacing.UP).fill(new FluidStack(WATER, 1000), true));
		assertEquals(300, all.getFluid().amount);
		assertEquals(700, up.getFluid().amount);
		// NORTH cannot see "up", and "all" is already full.
		assertEquals(0, handler(tile, EnumFacing.NORTH).fill(new FluidStack(WATER, 100), true));
		// "all" is full, so only the 50 of space in the internal tank is filled.
		assertEquals(50, handler(tile, null).fill(new FluidStack(WATER, 100), true));
		assertNull(none.getFluid());
		IFluidTankProperties[] props = handler(tile, EnumFacing.UP).getTankProperties();
		// UP sees "all" and "up" in that order; "missing" gives no tank, and "internal" is hidden
		// from UP.
		assertEquals(2, props.length);
		assertEquals(1000, props[1].getCapacity());
		assertEquals(700, props[1].getContents().amount);
		assertSame(up, fluids.getFluidTank("up"));
		assertNull(fluids.getFluidTank("other"));
	}

	@Test
	void drainKeepsToOneFluid() {
		TileEntityBase tile = placed(new WorldServer());
		FluidElement fluids = tile.addElement(new FluidElement(tile));
		FluidTank lava1 = fluids.addManagedTank("lava1", tank(500, LAVA, 100));
		FluidTank water = fluids.addManagedTank("water", tank(500, WATER, 300));
		FluidTank lava2 = fluids.addManagedTank("lava2", tank(500, LAVA, 200));
		IFluidHandler handler = handler(tile, EnumFacing.UP);

		// The first tank with fluid decides the fluid: lava1 gives 100, water is skipped, and
		// lava2 gives 150, leaving 50.
		FluidStack drained = handler.drain(250, true);
		assertTrue(drained.isFluidEqual(new FluidStack(LAVA, 0)));
		assertEquals(250, drained.amount);
		assertNull(lava1.getFluid());
		assertEquals(300, water.getFluid().amount);
		assertEquals(50, lava2.getFluid().amount);

		// Draining by stack takes only the matching water, leaving lava2 untouched.
		assertEquals(300, handler.drain(new FluidStack(WATER, 500), true).amount);
		assertEquals(50, lava2.getFluid().amount);
		// Nothing is left to match, yet a stack with amount 0 comes back rather than null.
		assertEquals(0, handler.drain(new FluidStack(WATER, 500), true).amount);
	}

	@Test
	void onlyManagedTanksAreSaved() {
		TileEntityBase tile = placed(new WorldServer());
		FluidElement fluids = tile.addElement(new FluidElement(tile));
		fluids.addManagedTank("kept", tank(500, WATER, 100));
		// This tank is unmanaged, so the save leaves it out.
		fluids.addUnmanagedTank("unmanaged", () -> tank(500, WATER, 50), side -> true);
		NBTTagCompound saved = tile.writeToNBT(new NBTTagCompound());

		TileEntityBase reloaded = placed(new WorldServer());
		FluidElement loaded = reloaded.addElement(new FluidElement(reloaded));
		FluidTank kept = loaded.addManagedTank("kept", new FluidTank(500));
		// The tank is matched by name but absent from the save, so reading empties it.
		FluidTank stale = loaded.addManagedTank("stale", tank(500, LAVA, 40));
		FluidTank unmanaged = tank(500, LAVA, 70);
		loaded.addUnmanagedTank("unmanaged", () -> unmanaged, side -> true);
		reloaded.readFromNBT(saved);
		assertTrue(kept.getFluid().isFluidEqual(new FluidStack(WATER, 0)));
		assertEquals(100, kept.getFluid().amount);
		assertNull(stale.getFluid());
		// The unmanaged tank keeps its own 70 lava through the read.
		assertEquals(70, unmanaged.getFluid().amount);
		assertTrue(unmanaged.getFluid().isFluidEqual(new FluidStack(LAVA, 0)));
	}
}
