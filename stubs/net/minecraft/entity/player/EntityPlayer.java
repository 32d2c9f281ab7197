// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.inventory.IInventory;
import net.minecraft.tileentity.TileEntityCommandBlock;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IInteractionObject;
import net.minecraft.world.World;

/**
 * A player with a position and a profile; the screens it would open are the host's and show nothing here.
 */
public class EntityPlayer {
	public double posX;
	public double posY;
	public double posZ;
	public float eyeHeight;
	private final GameProfile gameProfile;

	public EntityPlayer(GameProfile gameProfile) {
		this.gameProfile = gameProfile;
	}

	public GameProfile getGameProfile() {
		return this.gameProfile;
	}

	public void setPosition(double x, double y, double z) {
		this.posX = x;
		this.posY = y;
		this.posZ = z;
	}

	public Vec3d getPositionVector() {
		return new Vec3d(this.posX, this.posY, this.posZ);
	}

	public void displayGui(IInteractionObject guiOwner) {
	}

	public void displayGUIChest(IInventory chestInventory) {
	}

	public void displayGuiCommandBlock(TileEntityCommandBlock commandBlock) {
	}

	public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
	}
}
