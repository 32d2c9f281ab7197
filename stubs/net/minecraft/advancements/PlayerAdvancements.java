// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraft.advancements;

public class PlayerAdvancements {
	public void dispose() {
	}
}
