/*
 * Runs one tile entity through its whole life against an in-memory world and prints what its
 * elements compute. The tile is placed and loaded, then fed energy and water through its side
 * capabilities, then ticked after markDirty so the emitters compute their levels. It is then
 * saved, unloaded, read into a fresh tile, and finally mirrored into a client copy from its update
 * tag. Each tile is put at the shared POS by place, and each element is reached with getElement by
 * its class.
 */
package aroma1997.example;

import aroma1997.core.block.te.TileEntityBase;
import aroma1997.core.block.te.element.ComparatorEmitterElement;
import aroma1997.core.block.te.element.EnergyElement;
import aroma1997.core.block.te.element.FakePlayerElement;
import aroma1997.core.block.te.element.FluidElement;
import aroma1997.core.block.te.element.RedstoneEmitterElement;
import aroma1997.core.block.te.element.RedstoneSensitiveElement;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

/**
 * Plays the host for a tile entity built from every element: places and loads it, ticks it, saves it and reads the
 * save into a new one, and hands its update tag to a client copy, printing what the elements compute.
 */
public class ElementsExample {
	/**
	 * Every tile here sits at this block; the fake player test expects its player at the block
	 * centre, 10.5, 64, -2.5.
	 */
	private static final BlockPos POS = new BlockPos(10, 64, -3);

	/**
	 * A machine that takes energy and water from above, emits its fill level as redstone and its water as a
	 * comparator signal, and reports the redstone it receives.
	 */
	public static class ExampleTile extends TileEntityBase {
		/**
		 * Builds the tile from its elements.
		 */
		public ExampleTile() {
			// With the argument order the energy test checks, this is capacity 100, at most 50
			// taken per call and at most 20 given per call.
			EnergyElement energy = this.addElement(new EnergyElement(this, 100, 50, 20));
			energy.setAcceptingSides(EnumSet.of(EnumFacing.UP));
			FluidElement fluids = this.addElement(new FluidElement(this));
			// Seen only from UP; the output tank below gets no side list, and the fluid test shows
			// such a tank also being filled from UP.
			FluidTank input = fluids.addManagedTank("input", new FluidTank(1000), EnumFacing.UP);
			fluids.addManagedTank("output", new FluidTank(500));
			// Integer division scales the fill level to 0..15; for example, 50 of 100 stored gives
			// 750 / 100 = 7.
			this.addElement(new RedstoneEmitterElement(this)).setRedstoneLookup(() -> energy.getEnergyStored() * 15 / energy.getMaxEnergyStored());
			// An empty tank reads 0; 1000 of 1000 gives 15 and 500 gives 7.
			this.addElement(new ComparatorEmitterElement(this)).setRedstoneLookup(() -> input.getFluid() == null ? 0 : input.getFluid().amount * 15 / 1000);
			// The redstone test shows this listener hearing the world's power at this block on
			// each update, clamped to 0..15, so the 9 set below prints as 9.
			this.addElement(new RedstoneSensitiveElement(this)).addUpdateListener(level -> System.out.println("redstone received: " + level));
			this.addElement(new FakePlayerElement(this));
		}
	}

	/**
	 * @param args Not used.
	 */
	public static void main(String[] args) {
		WorldServer world = new WorldServer();
		// Set before the first update, so the first reading the sensitive element makes is 9.
		world.strongPower.put(POS, 9);
		ExampleTile tile = place(new ExampleTile(), world);
		// On a server world this load is what makes the fake player; place alone does not.
		tile.onLoad();

		// 200 is asked but the per-call limit lets only 50 in.
		System.out.println("energy taken from UP: " + tile.getCapability(CapabilityEnergy.ENERGY, EnumFacing.UP).receiveEnergy(200, false));
		// DOWN is not an accepting side, so the energy test expects 0 here.
		System.out.println("energy taken from DOWN: " + tile.getCapability(CapabilityEnergy.ENERGY, EnumFacing.DOWN).receiveEnergy(200, false));
		System.out.println("energy given to NORTH: " + tile.getCapability(CapabilityEnergy.ENERGY, EnumFacing.NORTH).extractEnergy(200, false));
		IFluidHandler top = tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP);
		// Following the fill order the fluid test checks, input takes 1000 first and output takes
		// the remaining 200.
		System.out.println("water taken from UP: " + top.fill(new FluidStack(new Fluid("water"), 1200), true));
		System.out.println("water drained from NORTH: " + tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.NORTH).drain(300, true).amount);

		// The redstone test shows emitters asking their lookups only on an update that follows
		// markDirty, so without this line update would leave both levels unchanged.
		tile.markDirty();
		tile.update();
		System.out.println("emitted redstone: " + tile.getElement(RedstoneEmitterElement.class).getEmittedRedstone()
				+ ", comparator: " + tile.getElement(ComparatorEmitterElement.class).getEmittedRedstone()
				+ ", neighbour updates: " + world.neighborNotifications.size() + ", comparator updates: " + world.comparatorUpdates.size());
		FakePlayerElement player = tile.getElement(FakePlayerElement.class);
		Vec3d at = player.getFakePlayer().getPositionVector();
		// The fake player test expects the centre of POS here: 10.5, 64, -2.5.
		System.out.println("fake player at: " + at.x + ", " + at.y + ", " + at.z);
		UUID id = player.getFakePlayer().getGameProfile().getId();

		// Saved before unloading, so the save still holds the fake player's id.
		NBTTagCompound saved = tile.writeToNBT(new NBTTagCompound());
		tile.onChunkUnload();
		// After an unload the fake player test expects null here.
		System.out.println("fake player after unload: " + player.getFakePlayer());
		ExampleTile reloaded = place(new ExampleTile(), world);
		// readFromNBT comes before onLoad, the order the fake player test uses when it expects the
		// saved id to be kept.
		reloaded.readFromNBT(saved);
		reloaded.onLoad();
		System.out.println("reloaded energy: " + reloaded.getElement(EnergyElement.class).getEnergyStored()
				+ ", water in input: " + reloaded.getElement(FluidElement.class).getFluidTank("input").getFluid().amount
				+ ", same fake player: " + id.equals(reloaded.getElement(FakePlayerElement.class).getFakePlayer().getGameProfile().getId()));

		ExampleTile client = place(new ExampleTile(), new World(true));
		// The update tag carries each element's AutoEncode int fields under its element class
		// name; the base test expects stored energy and emitted redstone to reach the client this
		// way, without a tick.
		client.handleUpdateTag(tile.getUpdateTag());
		System.out.println("client energy: " + client.getElement(EnergyElement.class).getEnergyStored()
				+ ", client emitted redstone: " + client.getElement(RedstoneEmitterElement.class).getEmittedRedstone());
	}

	/**
	 * Only sets world and position; callers call onLoad themselves when they need it.
	 */
	private static ExampleTile place(ExampleTile tile, World world) {
		tile.setWorld(world);
		tile.setPos(POS);
		return tile;
	}
}
