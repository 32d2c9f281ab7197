// Stand-in for the host (Minecraft 1.12, Forge), which no registry serves: only what this project calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed values by key: int (type id 3), string (8) and compound (10). A missing key reads as 0, "" or an empty
 * compound. A compound set into another is kept by reference.
 */
public class NBTTagCompound {
	private final Map<String, Object> tags = new HashMap<>();

	public void setInteger(String key, int value) {
		this.tags.put(key, value);
	}

	public int getInteger(String key) {
		Object value = this.tags.get(key);
		return value instanceof Integer ? (Integer) value : 0;
	}

	public void setString(String key, String value) {
		this.tags.put(key, value);
	}

	public String getString(String key) {
		Object value = this.tags.get(key);
		return value instanceof String ? (String) value : "";
	}

	public void setTag(String key, NBTTagCompound value) {
		this.tags.put(key, value);
	}

	public NBTTagCompound getCompoundTag(String key) {
		Object value = this.tags.get(key);
		return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
	}

	public boolean hasKey(String key, int type) {
		Object value = this.tags.get(key);
		return type == 3 ? value instanceof Integer : type == 8 ? value instanceof String : type == 10 && value instanceof NBTTagCompound;
	}
}
