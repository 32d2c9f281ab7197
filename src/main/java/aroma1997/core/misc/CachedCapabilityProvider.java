package aroma1997.core.misc;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.util.EnumFacing;

/**
 * Makes a capability instance for a side on first request and hands out the same one after: one per face, plus one
 * for the null side.
 *
 * @param <T> The type of the capability.
 */
public class CachedCapabilityProvider<T> {
	private final Function<EnumFacing, T> factory;
	private final Map<EnumFacing, T> instances = new HashMap<>();

	/**
	 * @param factory Makes the instance for a side. The side may be {@code null}.
	 */
	public CachedCapabilityProvider(Function<EnumFacing, T> factory) {
		this.factory = factory;
	}

	/**
	 * @param side The side to get the instance for. May be {@code null}.
	 * @return The instance for that side.
	 */
	public T get(@Nullable EnumFacing side) {
		return this.instances.computeIfAbsent(side, this.factory);
	}
}
