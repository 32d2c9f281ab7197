// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraftforge.common.capabilities;

/**
 * Capabilities are constants compared by identity.
 */
public class Capability<T> {
}
