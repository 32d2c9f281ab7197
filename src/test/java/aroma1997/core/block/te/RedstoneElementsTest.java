/*
 * Tests the two emitters and the sensitive element against a server world that records its
 * neighbour and comparator updates. It checks when the lookups are asked, that notifications
 * happen only for new levels, that a client never asks, and that a missing lookup is waited for.
 * It also checks how received power is read and passed to listeners.
 */
package aroma1997.core.block.te;

import static aroma1997.core.block.te.TileEntityBaseTest.POS;
import static aroma1997.core.block.te.TileEntityBaseTest.placed;
import static org.junit.jupiter.api.Assertions.*;

import aroma1997.core.block.te.element.ComparatorEmitterElement;
import aroma1997.core.block.te.element.RedstoneEmitterElement;
import aroma1997.core.block.te.element.RedstoneSensitiveElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

class RedstoneElementsTest {
	@Test
	void emittersAskTheLookupOnceAfterMarkDirtyAndUpdateOnNewLevels() {
		WorldServer world = new WorldServer();
		TileEntityBase tile = placed(world);
		// Held in an array so the lookups can read a level the test might change.
		int[] level = {3};
		List<String> asked = new ArrayList<>();
		RedstoneEmitterElement emitter = tile.addElement(new RedstoneEmitterElement(tile));
		emitter.setRedstoneLookup(() -> {
			asked.add("emitter");
			return level[0];
		});
		ComparatorEmitterElement comparator = tile.addElement(new ComparatorEmitterElement(tile));
		comparator.setRedstoneLookup(() -> {
			asked.add("comparator");
			return level[0] * 2;
		});

		tile.update();
		// An update with no markDirty before it asks no lookup.
		assertTrue(asked.isEmpty());
		tile.markDirty();
		tile.markDirty();
		tile.update();
		tile.update();
		// Two marks and two updates still ask each lookup once, in the order the elements were
		// added.
		assertEquals(Arrays.asList("emitter", "comparator"), asked);
		assertEquals(3, emitter.getEmittedRedstone());
		assertEquals(6, comparator.getEmittedRedstone());
		// The new levels 3 and 6 give one neighbour notification and one comparator update, both
		// at POS.
		assertEquals(Collections.singletonList(POS), world.neighborNotifications);
		assertEquals(Collections.singletonList(POS), world.comparatorUpdates);

		tile.markDirty();
		tile.update();
		assertEquals(4, asked.size());
		assertEquals(1, world.neighborNotifications.size());
		// Both lookups are asked again, but the levels are unchanged, so no further updates are
		// recorded.
		assertEquals(1, world.comparatorUpdates.size());
	}

	@Test
	void clientNeverAsksAndAMissingLookupIsWaitedFor() {
		TileEntityBase client = placed(new World(true));
		client.addElement(new RedstoneEmitterElement(client)).setRedstoneLookup(() -> {
			// Fails the test if the client ever calls the lookup.
			throw new AssertionError("asked on the client");
		});
		client.markDirty();
		client.update();

		TileEntityBase tile = placed(new WorldServer());
		ComparatorEmitterElement comparator = tile.addElement(new ComparatorEmitterElement(tile));
		tile.markDirty();
		tile.update();
		// The earlier mark is kept until a lookup exists, so the next update asks it without a new
		// markDirty.
		comparator.setRedstoneLookup(() -> 5);
		tile.update();
		assertEquals(5, comparator.getEmittedRedstone());
	}

	@Test
	void sensitiveReadsClampedPowerOncePerTickForEveryListener() {
		WorldServer world = new WorldServer();
		TileEntityBase tile = placed(world);
		RedstoneSensitiveElement sensitive = tile.addElement(new RedstoneSensitiveElement(tile));
		List<Integer> heard = new ArrayList<>();
		sensitive.addUpdateListener(level -> {
			heard.add(level);
			// Changes the power in the middle of a tick; the second listener still hears the level
			// read before the change.
			world.strongPower.put(POS, 4);
		});
		sensitive.addUpdateListener(heard::add);

		world.strongPower.put(POS, 20);
		tile.update();
		tile.update();
		world.strongPower.put(POS, -3);
		tile.update();
		world.weakPower.put(POS, 6);
		tile.update();
		// 20 clamps to 15, then the 4 the listener set is heard, -3 clamps to 0, and strong power
		// 4 with weak power 6 gives 6; each level is heard by both listeners.
		assertEquals(Arrays.asList(15, 15, 4, 4, 0, 0, 6, 6), heard);
	}
}
