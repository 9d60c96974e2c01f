// Stand-in for the game's TileEntity, written from the mod's callers.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

public class TileEntity {

	private static final Map<String, Class<? extends TileEntity>> BY_NAME = new HashMap<String, Class<? extends TileEntity>>();
	private static final Map<Class<? extends TileEntity>, String> NAMES = new HashMap<Class<? extends TileEntity>, String>();

	static {
		// Only part of the game's ids are registered, so a saved Sign, Skull or similar loads as
		// null here.
		register(TileEntityFurnace.class, "Furnace");
		register(TileEntityChest.class, "Chest");
		register(TileEntityHopper.class, "Hopper");
		register(TileEntityDispenser.class, "Dispenser");
		register(TileEntityDropper.class, "Dropper");
		register(TileEntityMobSpawner.class, "MobSpawner");
		register(TileEntityEnchantmentTable.class, "EnchantTable");
		register(TileEntityBeacon.class, "Beacon");
		register(TileEntityNote.class, "Note");
	}

	public World field_145850_b;
	public int field_145851_c;
	public int field_145848_d;
	public int field_145849_e;
	protected boolean invalid;

	/** Registers a tile class under its save id (what GameRegistry.registerTileEntity does). */
	public static void register(Class<? extends TileEntity> type, String id) {
		if (BY_NAME.containsKey(id)) throw new IllegalArgumentException("Duplicate tile entity id " + id);
		BY_NAME.put(id, type);
		NAMES.put(type, id);
	}

	public static Map<String, Class<? extends TileEntity>> registered() {
		return BY_NAME;
	}

	/** Builds a registered tile from its "id" key and loads it; null for an unknown id. */
	public static TileEntity func_145827_c(NBTTagCompound comp) {
		Class<? extends TileEntity> type = BY_NAME.get(comp.func_74779_i("id"));
		if (type == null) return null;
		try {
			TileEntity tile = type.newInstance();
			tile.func_145839_a(comp);
			return tile;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public World func_145831_w() {
		return field_145850_b;
	}

	public void func_145834_a(World world) {
		field_145850_b = world;
	}

	public Block func_145838_q() {
		// Null without a world here, where the game reads the world directly and caches the block.
		return field_145850_b == null ? null : field_145850_b.func_147439_a(field_145851_c, field_145848_d, field_145849_e);
	}

	public boolean canUpdate() {
		return true;
	}

	public void func_145845_h() {}

	public void func_145839_a(NBTTagCompound comp) {
		field_145851_c = comp.func_74762_e("x");
		field_145848_d = comp.func_74762_e("y");
		field_145849_e = comp.func_74762_e("z");
	}

	public void func_145841_b(NBTTagCompound comp) {
		String id = NAMES.get(getClass());
		if (id == null) throw new RuntimeException(getClass() + " is missing a mapping");
		comp.func_74778_a("id", id);
		comp.func_74768_a("x", field_145851_c);
		comp.func_74768_a("y", field_145848_d);
		comp.func_74768_a("z", field_145849_e);
	}

	public Packet func_145844_m() {
		return null;
	}

	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {}

	public boolean func_145842_c(int action, int param) {
		return false;
	}

	public boolean func_145837_r() {
		return invalid;
	}

	public void func_145843_s() {
		invalid = true;
	}

	public void func_145829_t() {
		invalid = false;
	}

}
