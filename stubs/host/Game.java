// Stand-in for the game's own player actions and ticking, for tests and tries.
package host;

import java.util.ArrayList;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.world.BlockEvent;

public final class Game {

	private Game() {}

	/**
	 * Logs a player into world 0, listening on its own inventory container. With a client, the first
	 * one is also the client player of the same name; later ones appear in the client world under
	 * their entity id.
	 */
	public static EntityPlayerMP login(String name) {
		MinecraftServer server = MinecraftServer.func_71276_C();
		WorldServer world = server.func_71218_a(0);
		EntityPlayerMP player = new EntityPlayerMP(world, name);
		player.func_70107_b(0.5, 64, 0.5);
		world.func_72838_d(player);
		server.players.add(player);
		Minecraft mc = Minecraft.func_71410_x();
		if (mc != null && mc.field_71441_e != null && mc.field_71439_g == null) {
			mc.field_71439_g = new EntityClientPlayerMP(mc.field_71441_e, name);
			mc.field_71439_g.func_145769_d(player.func_145782_y());
			mc.field_71439_g.func_70107_b(0.5, 64, 0.5);
			mc.field_71441_e.func_72838_d(mc.field_71439_g);
			mc.field_71451_h = mc.field_71439_g;
		} else if (mc != null && mc.field_71441_e != null) {
			EntityOtherPlayerMP other = new EntityOtherPlayerMP(mc.field_71441_e, name);
			other.func_145769_d(player.func_145782_y());
			other.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
			mc.field_71441_e.func_72838_d(other);
		}
		player.field_71069_bz.func_75132_a(player);
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/** Places a block as if from the player's hand: placed hooks, then PlaceEvent (cancel undoes it). */
	public static boolean placeBlock(EntityPlayer player, int x, int y, int z, Block block, int meta) {
		return place(player, x, y, z, block, new ItemStack(block, 1, meta), 1);
	}

	private static boolean place(EntityPlayer player, int x, int y, int z, Block block, ItemStack stack, int side) {
		World world = player.field_70170_p;
		int meta = block.func_149660_a(world, x, y, z, side, 0.5F, 0.5F, 0.5F, stack.func_77960_j());
		world.func_147465_d(x, y, z, block, meta, 3);
		if (world.func_147439_a(x, y, z) != block) return false;
		block.func_149689_a(world, x, y, z, player, stack);
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(x, y, z, world, block, meta, player))) {
			world.func_147468_f(x, y, z);
			return false;
		}
		return true;
	}

	/**
	 * Breaks a block as a player does: BreakEvent (cancel stops it), the block removed (its
	 * func_149749_a runs), then outside creative the held item's func_150894_a (a stack it uses up
	 * is destroyed, with PlayerDestroyItemEvent) and the block's drops, through HarvestDropsEvent, as items.
	 */
	public static boolean breakBlock(EntityPlayer player, int x, int y, int z) {
		World world = player.field_70170_p;
		Block block = world.func_147439_a(x, y, z);
		int meta = world.func_72805_g(x, y, z);
		if (block == Blocks.field_150350_a) return false;
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(x, y, z, world, block, meta, player))) return false;
		if (world.func_147439_a(x, y, z) != block) return true;
		world.func_147468_f(x, y, z);
		if (player.field_71075_bZ.field_75098_d) return true;
		ItemStack held = player.func_71045_bC();
		if (held != null) {
			held.func_77973_b().func_150894_a(held, world, block, x, y, z, player);
			if (held.field_77994_a <= 0) {
				player.func_70062_b(0, null);
				MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(player, held));
			}
		}
		harvest(world, x, y, z, block, meta, player);
		return true;
	}

	/** Drops a block's items through HarvestDropsEvent (player may be null, as for decay). */
	public static void harvest(World world, int x, int y, int z, Block block, int meta, EntityPlayer player) {
		ArrayList<ItemStack> drops = block.getDrops(world, x, y, z, meta, 0);
		MinecraftForge.EVENT_BUS.post(new BlockEvent.HarvestDropsEvent(x, y, z, world, block, meta, drops, player, false));
		for (ItemStack drop : drops) {
			EntityItem item = new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, drop);
			item.field_145804_b = 10;
			world.func_72838_d(item);
		}
	}

	/**
	 * Right-clicks a block face: the held item's onItemUseFirst, then the block's func_149727_a
	 * (not while sneaking with an item in hand), then a held block is placed against the face, or
	 * else the held item's func_77648_a. A held stack used up is destroyed, with PlayerDestroyItemEvent
	 * while it is still in hand, and then leaves the hand unless a stack with items took its place.
	 */
	public static boolean rightClickBlock(EntityPlayer player, int x, int y, int z, int side) {
		World world = player.field_70170_p;
		ItemStack held = player.func_71045_bC();
		if (held != null && held.func_77973_b().onItemUseFirst(held, player, world, x, y, z, side, 0.5F, 0.5F, 0.5F)) return true;
		if ((held == null || !player.func_70093_af()) && world.func_147439_a(x, y, z).func_149727_a(world, x, y, z, player, side, 0.5F, 0.5F, 0.5F)) return true;
		if (held == null) return false;
		boolean used;
		if (held.func_77973_b() instanceof ItemBlock) {
			ForgeDirection dir = ForgeDirection.getOrientation(side);
			Block block = Block.func_149634_a(held.func_77973_b());
			used = place(player, x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ, block, held, side);
			if (used && !player.field_71075_bZ.field_75098_d) held.field_77994_a--;
		} else used = held.func_77973_b().func_77648_a(held, player, world, x, y, z, side, 0.5F, 0.5F, 0.5F);
		if (held.field_77994_a <= 0) {
			MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(player, held));
			ItemStack now = player.func_71045_bC();
			if (now != null && now.field_77994_a <= 0) player.func_70062_b(0, null);
		}
		return used;
	}

	/** Right-clicks the air with the held item (func_77659_a); the returned stack replaces it. */
	public static ItemStack useItem(EntityPlayer player) {
		ItemStack held = player.func_71045_bC();
		if (held == null) return null;
		ItemStack result = held.func_77973_b().func_77659_a(held, player.field_70170_p, player);
		if (result != null && result.field_77994_a <= 0) result = null;
		if (result != held || result == null) player.func_70062_b(0, result);
		return result;
	}

	/**
	 * A window click by the client's player (slot, button and mode as Container.func_75144_a takes
	 * them): applied to its open container, then sent, and the server player of the same name makes
	 * the same click in its own open container.
	 */
	public static ItemStack windowClick(int slot, int button, int mode) {
		EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
		ItemStack result = client.field_71070_bA.func_75144_a(slot, button, mode, client);
		for (EntityPlayerMP player : MinecraftServer.func_71276_C().players)
			if (player.func_70005_c_().equals(client.func_70005_c_())) player.field_71070_bA.func_75144_a(slot, button, mode, player);
		return result;
	}

	/**
	 * Runs n game ticks: the server's worlds with their tick events, what changed in them sent to the
	 * client world, then the client if there is one.
	 */
	public static void tick(int n) {
		for (int i = 0; i < n; i++) {
			MinecraftServer server = MinecraftServer.func_71276_C();
			post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
			for (WorldServer world : server.field_71305_c) {
				post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, world));
				tickWorld(world, Side.SERVER);
				post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, world));
			}
			post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
			Minecraft mc = Minecraft.func_71410_x();
			for (WorldServer world : server.field_71305_c)
				world.sendChanges(mc == null ? null : mc.field_71441_e);
			if (mc != null && mc.field_71441_e != null) {
				post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
				tickWorld(mc.field_71441_e, Side.CLIENT);
				if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
				post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
			}
		}
	}

	/** A world tick, then each player's: its update, its inventory's items, and on the server its open container's changes sent. */
	private static void tickWorld(World world, Side side) {
		world.tick();
		for (Object o : new ArrayList(world.field_73010_i)) {
			EntityPlayer player = (EntityPlayer) o;
			post(new TickEvent.PlayerTickEvent(side, TickEvent.Phase.START, player));
			player.func_70071_h_();
			ItemStack[] slots = player.field_71071_by.field_70462_a;
			for (int slot = 0; slot < slots.length; slot++)
				if (slots[slot] != null) slots[slot].func_77973_b().func_77663_a(slots[slot], world, player, slot, slot == player.field_71071_by.field_70461_c);
			if (player instanceof EntityPlayerMP) player.field_71070_bA.func_75142_b();
			post(new TickEvent.PlayerTickEvent(side, TickEvent.Phase.END, player));
		}
	}

	private static void post(TickEvent event) {
		FMLCommonHandler.instance().bus().post(event);
	}

}
