// Stand-in for the game's World, written from the mod's callers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.chunk.Chunk;

/** Blocks, metadata and tile entities kept in maps by position; entities in a list. */
public class World implements IBlockAccess {

	public final WorldProvider field_73011_w;
	public final boolean field_72995_K;
	public Random field_73012_v = new Random();
	public List field_73010_i = new ArrayList();
	public List field_147482_g = new ArrayList();
	public final List<Entity> entities = new ArrayList<Entity>();
	public float field_73004_o;
	private long time;
	private final Map<Long, Block> blocks = new HashMap<Long, Block>();
	private final Map<Long, Integer> metas = new HashMap<Long, Integer>();
	private final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();

	public World(int dimension, boolean remote) {
		field_73011_w = new WorldProvider(dimension);
		field_72995_K = remote;
	}

	private static long key(int x, int y, int z) {
		return ((long) x & 0x3FFFFFF) << 38 | ((long) y & 0xFFF) << 26 | (long) z & 0x3FFFFFF;
	}

	public Block func_147439_a(int x, int y, int z) {
		Block block = blocks.get(key(x, y, z));
		return block == null ? Blocks.field_150350_a : block;
	}

	public int func_72805_g(int x, int y, int z) {
		Integer meta = metas.get(key(x, y, z));
		return meta == null ? 0 : meta;
	}

	/**
	 * Flag 1 notifies the neighbours. A changed block runs the old block's func_149749_a while its
	 * tile is still there, then drops that tile and gives the new block its own.
	 */
	public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
		// Accepts any y and always returns true; the game refuses y outside 0 to 255 and returns
		// false when nothing changes.
		long key = key(x, y, z);
		Block old = func_147439_a(x, y, z);
		int oldMeta = func_72805_g(x, y, z);
		if (block == Blocks.field_150350_a) {
			blocks.remove(key);
			metas.remove(key);
		} else {
			blocks.put(key, block);
			metas.put(key, meta & 15);
		}
		if (old != block) {
			TileEntity oldTile = tiles.get(key);
			old.func_149749_a(this, x, y, z, old, oldMeta);
			if (oldTile != null && old.hasTileEntity(oldMeta) && tiles.get(key) == oldTile) func_147475_p(x, y, z);
			if (block.hasTileEntity(meta) && tiles.get(key) == null) {
				TileEntity tile = block.createTileEntity(this, meta);
				if (tile != null) func_147455_a(x, y, z, tile);
			}
		}
		if ((flags & 1) != 0) func_147444_c(x, y, z, block);
		return true;
	}

	public boolean func_147449_b(int x, int y, int z, Block block) {
		return func_147465_d(x, y, z, block, 0, 3);
	}

	public boolean func_147468_f(int x, int y, int z) {
		return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
	}

	public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
		long key = key(x, y, z);
		if (!blocks.containsKey(key)) return false;
		metas.put(key, meta & 15);
		if ((flags & 1) != 0) func_147444_c(x, y, z, func_147439_a(x, y, z));
		return true;
	}

	public TileEntity func_147438_o(int x, int y, int z) {
		return tiles.get(key(x, y, z));
	}

	public void func_147455_a(int x, int y, int z, TileEntity tile) {
		if (tile == null) {
			func_147475_p(x, y, z);
			return;
		}
		tile.func_145834_a(this);
		tile.field_145851_c = x;
		tile.field_145848_d = y;
		tile.field_145849_e = z;
		tile.func_145829_t();
		TileEntity old = tiles.put(key(x, y, z), tile);
		if (old != null && old != tile) {
			old.func_145843_s();
			field_147482_g.remove(old);
		}
		if (!field_147482_g.contains(tile)) field_147482_g.add(tile);
	}

	public void func_147475_p(int x, int y, int z) {
		TileEntity tile = tiles.remove(key(x, y, z));
		if (tile != null) {
			tile.func_145843_s();
			field_147482_g.remove(tile);
		}
	}

	/**
	 * Does nothing here; the game marks the block to be sent to watching clients.
	 */
	public void func_147471_g(int x, int y, int z) {}

	public void func_147444_c(int x, int y, int z, Block block) {
		int[][] sides = { { -1, 0, 0 }, { 1, 0, 0 }, { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 } };
		for (int[] d : sides)
			func_147439_a(x + d[0], y + d[1], z + d[2]).func_149695_a(this, x + d[0], y + d[1], z + d[2], block);
	}

	/** Runs the block event at once when the block is still there. */
	public void func_147452_c(int x, int y, int z, Block block, int action, int param) {
		if (func_147439_a(x, y, z) == block) block.func_149696_a(this, x, y, z, action, param);
	}

	/**
	 * A new chunk each call, not the world's stored one.
	 */
	public Chunk func_72938_d(int x, int z) {
		return new Chunk();
	}

	/** A plain item entity whose item has a custom entity joins as that entity instead, as Forge does. */
	public boolean func_72838_d(Entity entity) {
		if (entity.getClass() == EntityItem.class) {
			ItemStack stack = ((EntityItem) entity).func_92059_d();
			Entity custom = stack != null && stack.func_77973_b().hasCustomEntity(stack) ? stack.func_77973_b().createEntity(this, entity, stack) : null;
			if (custom != null) {
				entity.func_70106_y();
				return func_72838_d(custom);
			}
		}
		// Always returns true with no join event; in Forge a cancelled EntityJoinWorldEvent or an
		// unloaded chunk fails the spawn.
		entity.field_70170_p = this;
		entity.field_70128_L = false;
		if (!entities.contains(entity)) entities.add(entity);
		if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) field_73010_i.add(entity);
		return true;
	}

	public void func_72900_e(Entity entity) {
		entity.func_70106_y();
		// Leaves the entity list at once; the game drops a non-player from it during the next
		// entity update.
		entities.remove(entity);
		field_73010_i.remove(entity);
	}

	public Entity func_73045_a(int id) {
		for (Entity entity : entities)
			if (entity.func_145782_y() == id) return entity;
		return null;
	}

	public EntityPlayer func_72924_a(String name) {
		for (Object player : field_73010_i)
			if (name.equals(((EntityPlayer) player).func_70005_c_())) return (EntityPlayer) player;
		return null;
	}

	/** Live entities of the class whose position lies inside the box. */
	public List func_72872_a(Class type, AxisAlignedBB box) {
		List found = new ArrayList();
		// Tests the position as a point; the game checks the bounding box for overlap.
		for (Entity entity : entities)
			if (type.isInstance(entity) && !entity.field_70128_L && box.contains(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v)) found.add(entity);
		return found;
	}

	/**
	 * This and the next three do nothing here; the game passes them to its world listeners.
	 */
	public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) {}

	public void func_72980_b(double x, double y, double z, String sound, float volume, float pitch, boolean delayed) {}

	public void func_72956_a(Entity entity, String sound, float volume, float pitch) {}

	public void func_72869_a(String particle, double x, double y, double z, double vx, double vy, double vz) {}

	public long func_72820_D() {
		return time;
	}

	public void func_72877_b(long time) {
		this.time = time;
	}

	/** One game tick: the time advances, then entities but players (host.Game ticks those), then tile entities; dead entities and invalid tiles leave. */
	public void tick() {
		time++;
		for (Entity entity : new ArrayList<Entity>(entities)) {
			if (!entity.field_70128_L && !(entity instanceof EntityPlayer)) entity.func_70071_h_();
			if (entity.field_70128_L) func_72900_e(entity);
		}
		for (Object o : new ArrayList(field_147482_g)) {
			TileEntity tile = (TileEntity) o;
			if (!tile.func_145837_r() && tile.canUpdate()) tile.func_145845_h();
			if (tile.func_145837_r()) field_147482_g.remove(tile);
		}
	}

}
