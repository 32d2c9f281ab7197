/*
 * Tests that a server load makes a fake player standing at the block centre with eye height 0.5.
 * It also tests that the player's id survives a save and reload, that an unload drops the player,
 * and that a client load makes none.
 */
package aroma1997.core.block.te;

import static aroma1997.core.block.te.TileEntityBaseTest.placed;
import static org.junit.jupiter.api.Assertions.*;

import aroma1997.core.block.te.element.FakePlayerElement;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

class FakePlayerElementTest {
	@Test
	void serverLoadMakesAPlayerAtTheBlockWithTheSavedId() {
		TileEntityBase tile = placed(new WorldServer());
		FakePlayerElement element = tile.addElement(new FakePlayerElement(tile));
		tile.onLoad();
		EntityPlayerMP player = element.getFakePlayer();
		assertEquals(0.5f, player.eyeHeight);
		// The player is moved away, yet the element still reports the block centre, 10 + 0.5, 64,
		// -3 + 0.5.
		player.setPosition(0, 0, 0);
		Vec3d at = element.getFakePlayer().getPositionVector();
		assertEquals(10.5, at.x);
		assertEquals(64, at.y);
		assertEquals(-2.5, at.z);

		NBTTagCompound saved = tile.writeToNBT(new NBTTagCompound());
		TileEntityBase reloaded = placed(new WorldServer());
		FakePlayerElement loaded = reloaded.addElement(new FakePlayerElement(reloaded));
		reloaded.readFromNBT(saved);
		// The load runs after the read, so the player is made with the saved id.
		reloaded.onLoad();
		assertEquals(player.getGameProfile().getId(), loaded.getFakePlayer().getGameProfile().getId());
		reloaded.onChunkUnload();
		assertNull(loaded.getFakePlayer());
	}

	@Test
	void clientHasNoFakePlayer() {
		// A world built with true is a client world.
		TileEntityBase client = placed(new World(true));
		FakePlayerElement element = client.addElement(new FakePlayerElement(client));
		client.onLoad();
		assertNull(element.getFakePlayer());
	}
}
