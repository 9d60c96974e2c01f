// Stand-in for the game's NBTTagCompound, written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

	/** Values: boxed numbers, strings, lists and compounds. */
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	byte type() {
		return 10;
	}

	void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Object> e : map.entrySet()) {
			out.writeByte(typeOf(e.getValue()));
			out.writeUTF(e.getKey());
			writeValue(out, e.getValue());
		}
		out.writeByte(0);
	}

	void read(DataInput in) throws IOException {
		map.clear();
		byte type;
		while ((type = in.readByte()) != 0) {
			String key = in.readUTF();
			map.put(key, readValue(in, type));
		}
	}

	/** Binary form for packets and files. */
	public void writeTo(DataOutput out) throws IOException {
		write(out);
	}

	public static NBTTagCompound readFrom(DataInput in) throws IOException {
		NBTTagCompound comp = new NBTTagCompound();
		comp.read(in);
		return comp;
	}

	public NBTBase func_74737_b() {
		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, Object> e : map.entrySet())
			copy.map.put(e.getKey(), copyOf(e.getValue()));
		return copy;
	}

	public boolean func_74764_b(String key) {
		return map.containsKey(key);
	}

	public void func_82580_o(String key) {
		map.remove(key);
	}

	public boolean func_82582_d() {
		return map.isEmpty();
	}

	public NBTBase func_74781_a(String key) {
		Object v = map.get(key);
		// Numbers and strings are kept as plain Java values here, so this gives null for them,
		// where the game returns their tag.
		return v instanceof NBTBase ? (NBTBase) v : null;
	}

	public void func_74782_a(String key, NBTBase tag) {
		map.put(key, tag);
	}

	public void func_74774_a(String key, byte value) {
		map.put(key, value);
	}

	public void func_74777_a(String key, short value) {
		map.put(key, value);
	}

	public void func_74768_a(String key, int value) {
		map.put(key, value);
	}

	public void func_74772_a(String key, long value) {
		map.put(key, value);
	}

	public void func_74776_a(String key, float value) {
		map.put(key, value);
	}

	public void func_74780_a(String key, double value) {
		map.put(key, value);
	}

	public void func_74778_a(String key, String value) {
		map.put(key, value);
	}

	public void func_74757_a(String key, boolean value) {
		map.put(key, (byte) (value ? 1 : 0));
	}

	private Number number(String key) {
		Object v = map.get(key);
		return v instanceof Number ? (Number) v : 0;
	}

	public byte func_74771_c(String key) {
		return number(key).byteValue();
	}

	public short func_74765_d(String key) {
		return number(key).shortValue();
	}

	public int func_74762_e(String key) {
		return number(key).intValue();
	}

	public long func_74763_f(String key) {
		return number(key).longValue();
	}

	public float func_74760_g(String key) {
		return number(key).floatValue();
	}

	public double func_74769_h(String key) {
		return number(key).doubleValue();
	}

	public boolean func_74767_n(String key) {
		return func_74771_c(key) != 0;
	}

	public String func_74779_i(String key) {
		Object v = map.get(key);
		return v instanceof String ? (String) v : "";
	}

	public NBTTagCompound func_74775_l(String key) {
		Object v = map.get(key);
		return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
	}

	/** The list under key if its elements have the given type (or it is empty), else an empty list. */
	public NBTTagList func_150295_c(String key, int type) {
		Object v = map.get(key);
		if (v instanceof NBTTagList) {
			NBTTagList list = (NBTTagList) v;
			if (list.func_74745_c() == 0 || list.func_150303_d() == type) return list;
		}
		return new NBTTagList();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagCompound && map.equals(((NBTTagCompound) o).map);
	}

	@Override
	public int hashCode() {
		return map.hashCode();
	}

	@Override
	public String toString() {
		// Prints Java's map form, key=value, not the game's key:value form with type suffixes.
		return map.toString();
	}

}
