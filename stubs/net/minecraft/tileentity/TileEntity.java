// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;

/**
 * Placed by the host with {@link #setWorld} and {@link #setPos}; saves nothing of its own and offers no capability.
 */
public class TileEntity {
	private final Block blockType = new Block();
	private World world;
	private BlockPos pos;

	public World getWorld() {
		return this.world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public BlockPos getPos() {
		return this.pos;
	}

	public void setPos(BlockPos pos) {
		this.pos = pos;
	}

	public Block getBlockType() {
		return this.blockType;
	}

	public void markDirty() {
	}

	public void onLoad() {
	}

	public void onChunkUnload() {
	}

	public void invalidate() {
	}

	public void readFromNBT(NBTTagCompound compound) {
	}

	public NBTTagCompound writeToNBT(NBTTagCompound compound) {
		return compound;
	}

	public NBTTagCompound getUpdateTag() {
		return new NBTTagCompound();
	}

	public void handleUpdateTag(NBTTagCompound tag) {
	}

	public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
		return false;
	}

	public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
		return null;
	}
}
