/*
 * Keeps a server-side fake player whose identity comes from a persisted random UUID. It creates
 * the player in load, drops it in unload, and moves it to the parent block's centre whenever it is
 * fetched. The player subclass overrides GUI opening and container syncing with empty bodies, so
 * those calls do nothing.
 */
package aroma1997.core.block.te.element;

import aroma1997.core.block.te.TileEntityBase;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityCommandBlock;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IInteractionObject;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.FakePlayer;

/**
 * An element allowing easy interaction via fake players.
 */
public class FakePlayerElement extends TileEntityElementBase {
	private EntityPlayerMP fakePlayer;
	/**
	 * A fresh random UUID is used until readFromNbt replaces it; the player built in load takes
	 * whatever value is held at that moment, using it as both profile id and name.
	 */
	private UUID uuid = UUID.randomUUID();

	public FakePlayerElement(TileEntityBase parent) {
		super(parent);
	}

	@Override
	public void load() {
		World world = this.getParent().getWorld();
		if (!world.isRemote) {
			this.fakePlayer = getFakePlayer((WorldServer) world, new GameProfile(this.uuid, this.uuid.toString()));
			this.initialize(this.fakePlayer);
		}
	}

	@Override
	public void readFromNbt(NBTTagCompound nbt) {
		this.uuid = UUID.fromString(nbt.getString("uuid"));
	}

	@Override
	public NBTTagCompound writeToNbt(NBTTagCompound nbt) {
		nbt.setString("uuid", this.uuid.toString());
		return nbt;
	}

	@Override
	public void unload() {
		// After unload, getFakePlayer returns null until load runs again.
		this.fakePlayer = null;
	}

	/**
	 * @return The fake player, moved to the parent's position. {@code null} if not loaded or on the client side.
	 */
	public EntityPlayerMP getFakePlayer() {
		if (this.fakePlayer != null) {
			reload(this.fakePlayer);
		}
		return this.fakePlayer;
	}

	protected FakePlayer getFakePlayer(WorldServer world, GameProfile profile) {
		return new RealFakePlayer(world, profile);
	}

	protected void initialize(EntityPlayerMP player) {
		// initialize and reload act on the fakePlayer field, not on their argument, so that field
		// must already be assigned, as load does just before calling this.
		this.fakePlayer.getAdvancements().dispose();
		// An eye height of 0.5 puts the look origin half a block above the feet, which with
		// reload's floor Y is the block's centre height.
		this.fakePlayer.eyeHeight = 0.5f;
		this.reload(player);
	}

	protected void reload(EntityPlayerMP player) {
		BlockPos pos = this.getParent().getPos();
		// Centres on X and Z but keeps the block's floor Y; for example, block (10, 64, -3) puts
		// the player at (10.5, 64, -2.5).
		this.fakePlayer.setPosition(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
	}

	@Override
	public Class<? extends TileEntityElementBase> getElementClass() {
		return FakePlayerElement.class;
	}

	protected static class RealFakePlayer extends FakePlayer {

		public RealFakePlayer(WorldServer world, GameProfile profile) {
			super(world, profile);
		}

		@Override
		public void displayGui(IInteractionObject guiOwner) {

		}

		@Override
		public void displayGUIChest(IInventory chestInventory) {

		}

		@Override
		public void displayGuiCommandBlock(TileEntityCommandBlock commandBlock) {

		}

		@Override
		public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {

		}

		@Override
		public Vec3d getPositionVector() {
			return new Vec3d(this.posX, this.posY, this.posZ);
		}

		@Override
		public void sendAllContents(Container containerToSend, NonNullList<ItemStack> itemsList) {

		}
	}
}
