// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraftforge.fluids;

/**
 * A fluid known by its name; two fluids of one name are the same fluid.
 */
public class Fluid {
	private final String name;

	public Fluid(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Fluid && ((Fluid) o).name.equals(this.name);
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}
}
