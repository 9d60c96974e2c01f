// Stand-in for the game's WorldServer, written from the mod's callers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/** A server world; its changed blocks (true) and marked tiles (false) wait for the end of the server tick. */
public class WorldServer extends World {

	private final Map<List<Integer>, Boolean> changed = new LinkedHashMap<List<Integer>, Boolean>();
	private final List<Object[]> events = new ArrayList<Object[]>();

	public WorldServer(int dimension) {
		super(dimension, false);
	}

	public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
		changed.put(Arrays.asList(x, y, z), true);
		return super.func_147465_d(x, y, z, block, meta, flags);
	}

	public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
		changed.put(Arrays.asList(x, y, z), true);
		return super.func_72921_c(x, y, z, meta, flags);
	}

	public void func_147471_g(int x, int y, int z) {
		if (!changed.containsKey(Arrays.asList(x, y, z))) changed.put(Arrays.asList(x, y, z), false);
	}

	/** Runs the block event here and, when the block takes it, keeps it for the clients. */
	public void func_147452_c(int x, int y, int z, Block block, int action, int param) {
		if (func_147439_a(x, y, z) == block && block.func_149696_a(this, x, y, z, action, param)) events.add(new Object[] { x, y, z, block, action, param });
	}

	/**
	 * What the game sends to the players watching this world, for a client world of the same
	 * dimension: each changed block and metadata (the client world makes its own tile), then the
	 * description packet of each tile there or marked, to the client tile's onDataPacket; then the
	 * block events the blocks here took, each run again in the client world.
	 */
	public void sendChanges(World client) {
		if (client != null && client.field_73011_w.field_76574_g == field_73011_w.field_76574_g) {
			for (Map.Entry<List<Integer>, Boolean> entry : changed.entrySet()) {
				int x = entry.getKey().get(0), y = entry.getKey().get(1), z = entry.getKey().get(2);
				if (entry.getValue()) client.func_147465_d(x, y, z, func_147439_a(x, y, z), func_72805_g(x, y, z), 2);
				TileEntity tile = func_147438_o(x, y, z), copy = client.func_147438_o(x, y, z);
				Packet packet = tile == null ? null : tile.func_145844_m();
				if (copy != null && packet instanceof S35PacketUpdateTileEntity) copy.onDataPacket(new NetworkManager(), (S35PacketUpdateTileEntity) packet);
			}
			for (Object[] e : events)
				client.func_147452_c((Integer) e[0], (Integer) e[1], (Integer) e[2], (Block) e[3], (Integer) e[4], (Integer) e[5]);
		}
		changed.clear();
		events.clear();
	}

}
