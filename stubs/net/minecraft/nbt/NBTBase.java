// Stand-in for the game's NBTBase, written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {

	public abstract NBTBase func_74737_b();

	abstract byte type();

	abstract void write(DataOutput out) throws IOException;

	abstract void read(DataInput in) throws IOException;

	/** Type ids as the game numbers them: 1 byte .. 6 double, 8 string, 9 list, 10 compound. */
	static byte typeOf(Object value) {
		if (value instanceof Byte) return 1;
		if (value instanceof Short) return 2;
		if (value instanceof Integer) return 3;
		if (value instanceof Long) return 4;
		if (value instanceof Float) return 5;
		if (value instanceof Double) return 6;
		if (value instanceof String) return 8;
		return ((NBTBase) value).type();
	}

	static Object copyOf(Object value) {
		return value instanceof NBTBase ? ((NBTBase) value).func_74737_b() : value;
	}

	static void writeValue(DataOutput out, Object value) throws IOException {
		switch (typeOf(value)) {
			case 1: out.writeByte((Byte) value); break;
			case 2: out.writeShort((Short) value); break;
			case 3: out.writeInt((Integer) value); break;
			case 4: out.writeLong((Long) value); break;
			case 5: out.writeFloat((Float) value); break;
			case 6: out.writeDouble((Double) value); break;
			case 8: out.writeUTF((String) value); break;
			default: ((NBTBase) value).write(out);
		}
	}

	static Object readValue(DataInput in, byte type) throws IOException {
		switch (type) {
			case 1: return in.readByte();
			case 2: return in.readShort();
			case 3: return in.readInt();
			case 4: return in.readLong();
			case 5: return in.readFloat();
			case 6: return in.readDouble();
			case 8: return in.readUTF();
			case 9: NBTTagList list = new NBTTagList(); list.read(in); return list;
			case 10: NBTTagCompound comp = new NBTTagCompound(); comp.read(in); return comp;
			// Byte arrays (7) and int arrays (11), which the game reads, throw here as unknown.
			default: throw new IOException("Unknown tag type " + type);
		}
	}

}
