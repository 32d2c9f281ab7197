// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class EntityPlayerMP extends EntityPlayer {
	private final PlayerAdvancements advancements = new PlayerAdvancements();

	public EntityPlayerMP(GameProfile gameProfile) {
		super(gameProfile);
	}

	public PlayerAdvancements getAdvancements() {
		return this.advancements;
	}

	public void sendAllContents(Container containerToSend, NonNullList<ItemStack> itemsList) {
	}
}
