/*
 * Tests that TileEntityBase joins its elements together: load, capabilities, ticking, save and
 * read, invalidate, and the update tag sent to a client copy. placed and POS are shared with the
 * other element tests.
 */
package aroma1997.core.block.te;

import static org.junit.jupiter.api.Assertions.*;

import aroma1997.core.block.te.element.EnergyElement;
import aroma1997.core.block.te.element.FakePlayerElement;
import aroma1997.core.block.te.element.RedstoneEmitterElement;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

class TileEntityBaseTest {
	static final BlockPos POS = new BlockPos(10, 64, -3);

	/**
	 * The base class is abstract, so an empty anonymous subclass is used; it is placed but not
	 * loaded.
	 */
	static TileEntityBase placed(World world) {
		TileEntityBase tile = new TileEntityBase() {
		};
		tile.setWorld(world);
		tile.setPos(POS);
		return tile;
	}

	/**
	 * A tile with 1000 energy, an emitter fixed at 7, and a fake player.
	 */
	private static TileEntityBase machine(World world) {
		TileEntityBase tile = placed(world);
		tile.addElement(new EnergyElement(tile, 1000));
		tile.addElement(new RedstoneEmitterElement(tile)).setRedstoneLookup(() -> 7);
		tile.addElement(new FakePlayerElement(tile));
		return tile;
	}

	@Test
	void joinsElements() {
		WorldServer world = new WorldServer();
		TileEntityBase tile = machine(world);
		tile.onLoad();
		assertNotNull(tile.getElement(FakePlayerElement.class).getFakePlayer());
		assertTrue(tile.hasCapability(CapabilityEnergy.ENERGY, EnumFacing.UP));
		assertFalse(tile.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP));
		// No element offers fluids, so both calls fall through to TileEntity, which gives false
		// and null.
		assertNull(tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP));
		assertEquals(300, tile.getCapability(CapabilityEnergy.ENERGY, EnumFacing.UP).receiveEnergy(300, false));
		tile.markDirty();
		tile.update();
		assertEquals(7, tile.getElement(RedstoneEmitterElement.class).getEmittedRedstone());

		NBTTagCompound saved = tile.writeToNBT(new NBTTagCompound());
		tile.invalidate();
		// invalidate unloads the elements just as a chunk unload does.
		assertNull(tile.getElement(FakePlayerElement.class).getFakePlayer());
		TileEntityBase reloaded = machine(world);
		// Reading works without onLoad; the energy comes straight from the save.
		reloaded.readFromNBT(saved);
		assertEquals(300, reloaded.getElement(EnergyElement.class).getEnergyStored());

		TileEntityBase client = machine(new World(true));
		client.handleUpdateTag(tile.getUpdateTag());
		assertEquals(300, client.getElement(EnergyElement.class).getEnergyStored());
		// The client copy gets these values from the tag alone, without markDirty or a tick.
		assertEquals(7, client.getElement(RedstoneEmitterElement.class).getEmittedRedstone());
	}
}
