// Stand-in for the game's BlockEvent, written from the mod's callers.
package net.minecraftforge.event.world;

import java.util.ArrayList;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class BlockEvent extends Event {

	public final int x;
	public final int y;
	public final int z;
	public final World world;
	public final Block block;

	/**
	 * The meta argument is dropped; Forge keeps it in blockMetadata.
	 */
	public BlockEvent(int x, int y, int z, World world, Block block, int meta) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.world = world;
		this.block = block;
	}

	public static class BreakEvent extends BlockEvent {

		private final EntityPlayer player;

		public BreakEvent(int x, int y, int z, World world, Block block, int meta, EntityPlayer player) {
			super(x, y, z, world, block, meta);
			this.player = player;
		}

		public EntityPlayer getPlayer() {
			return player;
		}

	}

	public static class PlaceEvent extends BlockEvent {

		public final EntityPlayer player;

		public PlaceEvent(int x, int y, int z, World world, Block block, int meta, EntityPlayer player) {
			super(x, y, z, world, block, meta);
			this.player = player;
		}

	}

	public static class HarvestDropsEvent extends BlockEvent {

		public final ArrayList<ItemStack> drops;
		public final boolean isSilkTouching;

		/**
		 * Drops harvester and lacks fortuneLevel and dropChance, unlike Forge.
		 */
		public HarvestDropsEvent(int x, int y, int z, World world, Block block, int meta, ArrayList<ItemStack> drops, EntityPlayer harvester, boolean silk) {
			super(x, y, z, world, block, meta);
			this.drops = drops;
			this.isSilkTouching = silk;
		}

	}

}
