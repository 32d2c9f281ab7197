package aroma1997.core.block.te;

import aroma1997.core.block.te.element.TileEntityElementBase;
import aroma1997.core.network.AutoEncode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;

/**
 * A tile entity built from elements. The host's calls are handed on to every element, in the order they were added.
 */
public abstract class TileEntityBase extends TileEntity implements ITickable {
	private final Map<Class<? extends TileEntityElementBase>, TileEntityElementBase> elements = new LinkedHashMap<>();

	/**
	 * Adds an element, keyed by its element class.
	 *
	 * @param element The element to add.
	 * @param <T>     The type of the element.
	 * @return The added element.
	 */
	protected <T extends TileEntityElementBase> T addElement(T element) {
		this.elements.put(element.getElementClass(), element);
		return element;
	}

	/**
	 * @param elementClass The element class of the element, see {@link TileEntityElementBase#getElementClass()}.
	 * @param <T>          The type of the element.
	 * @return The element, or {@code null} if there is none of that class.
	 */
	public <T extends TileEntityElementBase> T getElement(Class<T> elementClass) {
		return elementClass.cast(this.elements.get(elementClass));
	}

	@Override
	public void update() {
		this.elements.values().forEach(TileEntityElementBase::tick);
	}

	@Override
	public void onLoad() {
		super.onLoad();
		this.elements.values().forEach(TileEntityElementBase::load);
	}

	@Override
	public void onChunkUnload() {
		super.onChunkUnload();
		this.elements.values().forEach(TileEntityElementBase::unload);
	}

	@Override
	public void invalidate() {
		super.invalidate();
		this.elements.values().forEach(TileEntityElementBase::unload);
	}

	@Override
	public void markDirty() {
		super.markDirty();
		this.elements.values().forEach(TileEntityElementBase::onMarkDirty);
	}

	@Override
	public void readFromNBT(NBTTagCompound compound) {
		super.readFromNBT(compound);
		for (TileEntityElementBase element : this.elements.values()) {
			element.readFromNbt(compound.getCompoundTag(element.getElementClass().getName()));
		}
	}

	@Override
	public NBTTagCompound writeToNBT(NBTTagCompound compound) {
		compound = super.writeToNBT(compound);
		for (TileEntityElementBase element : this.elements.values()) {
			compound.setTag(element.getElementClass().getName(), element.writeToNbt(new NBTTagCompound()));
		}
		return compound;
	}

	/**
	 * @return The host's update tag with the {@link AutoEncode} fields of every element.
	 */
	@Override
	public NBTTagCompound getUpdateTag() {
		NBTTagCompound tag = super.getUpdateTag();
		for (TileEntityElementBase element : this.elements.values()) {
			NBTTagCompound fields = new NBTTagCompound();
			try {
				for (Field field : this.getAutoEncodedFields(element)) {
					fields.setInteger(field.getName(), field.getInt(element));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			tag.setTag(element.getElementClass().getName(), fields);
		}
		return tag;
	}

	/**
	 * Sets the {@link AutoEncode} fields of every element from a tag made by {@link #getUpdateTag()}.
	 */
	@Override
	public void handleUpdateTag(NBTTagCompound tag) {
		for (TileEntityElementBase element : this.elements.values()) {
			NBTTagCompound fields = tag.getCompoundTag(element.getElementClass().getName());
			try {
				for (Field field : this.getAutoEncodedFields(element)) {
					field.setInt(element, fields.getInteger(field.getName()));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private List<Field> getAutoEncodedFields(TileEntityElementBase element) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> c = element.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(AutoEncode.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	@Override
	public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
		for (TileEntityElementBase element : this.elements.values()) {
			if (element.getProvidedCapabilities(facing).contains(capability)) {
				return true;
			}
		}
		return super.hasCapability(capability, facing);
	}

	@Override
	public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
		for (TileEntityElementBase element : this.elements.values()) {
			T cap = element.getCapability(capability, facing);
			if (cap != null) {
				return cap;
			}
		}
		return super.getCapability(capability, facing);
	}
}
