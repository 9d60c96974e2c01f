// Stand-in for FML's ByteBufUtils, written from the mod's callers.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {

	/**
	 * The length goes as a four-byte int here, where FML writes it as a varint.
	 */
	public static void writeUTF8String(ByteBuf buf, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		buf.writeInt(bytes.length);
		buf.writeBytes(bytes);
	}

	public static String readUTF8String(ByteBuf buf) {
		byte[] bytes = new byte[buf.readInt()];
		buf.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/** A presence flag, then the compound in binary form; null travels as absent. */
	public static void writeTag(ByteBuf buf, NBTTagCompound tag) {
		// A boolean flag marks null here, where FML writes the tag through PacketBuffer, with a
		// short length of -1 for null.
		buf.writeBoolean(tag != null);
		if (tag == null) return;
		try {
			tag.writeTo(new ByteBufOutputStream(buf));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static NBTTagCompound readTag(ByteBuf buf) {
		if (!buf.readBoolean()) return null;
		try {
			return NBTTagCompound.readFrom(new ByteBufInputStream(buf));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Item id (-1 for none), size, damage and tag. */
	public static void writeItemStack(ByteBuf buf, ItemStack stack) {
		if (stack == null) {
			buf.writeShort(-1);
			return;
		}
		buf.writeShort(Item.idOf(stack.func_77973_b()));
		buf.writeByte(stack.field_77994_a);
		buf.writeShort(stack.func_77960_j());
		writeTag(buf, stack.func_77978_p());
	}

	public static ItemStack readItemStack(ByteBuf buf) {
		int id = buf.readShort();
		if (id < 0) return null;
		ItemStack stack = new ItemStack(Item.byId(id), buf.readByte(), buf.readShort());
		stack.func_77982_d(readTag(buf));
		return stack;
	}

}
