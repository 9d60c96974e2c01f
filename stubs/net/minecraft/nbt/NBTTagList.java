// Stand-in for the game's NBTTagList, written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

	private final List<Object> list = new ArrayList<Object>();
	private byte elementType;

	byte type() {
		return 9;
	}

	void write(DataOutput out) throws IOException {
		// The game writes type 0 for any empty list; here an empty list read with another type
		// writes that type back.
		out.writeByte(elementType);
		out.writeInt(list.size());
		for (Object v : list)
			writeValue(out, v);
	}

	void read(DataInput in) throws IOException {
		list.clear();
		elementType = in.readByte();
		int size = in.readInt();
		for (int i = 0; i < size; i++)
			list.add(readValue(in, elementType));
	}

	public NBTBase func_74737_b() {
		NBTTagList copy = new NBTTagList();
		copy.elementType = elementType;
		for (Object v : list)
			copy.list.add(copyOf(v));
		return copy;
	}

	/** Adds a tag; tags of another type than the first one are dropped, as the game does. */
	public void func_74742_a(NBTBase tag) {
		if (list.isEmpty()) elementType = tag.type();
		else if (tag.type() != elementType) return;
		list.add(tag);
	}

	public int func_74745_c() {
		return list.size();
	}

	public int func_150303_d() {
		return elementType;
	}

	public NBTTagCompound func_150305_b(int index) {
		Object v = index >= 0 && index < list.size() ? list.get(index) : null;
		return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagList && list.equals(((NBTTagList) o).list);
	}

	@Override
	public int hashCode() {
		return list.hashCode();
	}

	@Override
	public String toString() {
		return list.toString();
	}

}
