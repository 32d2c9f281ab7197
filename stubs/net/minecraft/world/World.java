// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;

/**
 * A world without blocks: the power a position receives is the higher of what whoever plays the host put in
 * {@link #strongPower} and {@link #weakPower}, and block updates are recorded by position.
 */
public class World {
	public final boolean isRemote;
	public final Map<BlockPos, Integer> strongPower = new HashMap<>();
	public final Map<BlockPos, Integer> weakPower = new HashMap<>();
	public final List<BlockPos> neighborNotifications = new ArrayList<>();
	public final List<BlockPos> comparatorUpdates = new ArrayList<>();

	public World(boolean isRemote) {
		this.isRemote = isRemote;
	}

	public int isBlockIndirectlyGettingPowered(BlockPos pos) {
		return Math.max(this.strongPower.getOrDefault(pos, 0), this.weakPower.getOrDefault(pos, 0));
	}

	public void notifyNeighborsOfStateChange(BlockPos pos, Block blockType, boolean updateObservers) {
		this.neighborNotifications.add(pos);
	}

	public void updateComparatorOutputLevel(BlockPos pos, Block blockIn) {
		this.comparatorUpdates.add(pos);
	}
}
