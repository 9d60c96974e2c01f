package pa.main.plugin;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.util.FakePlayer;

import pa.data.PAItems;
import pa.item.ItemTileBox;
import pa.main.Config;

/**
 * Makes the tile box and decides who may place one. The mod has no wrench item, so
 * PAItems.wrench stays null.
 */
public class PluginWrench extends Plugin
{
	/** Blocks other plugins let the wrench take apart. */
	public static ArrayList<Block> dismantleables = new ArrayList<Block>();

	@Override
	public void preInit()
	{
		PAItems.tileBox = new ItemTileBox();
	}

	public static void addDismantleable(Block block)
	{
		if (block != null && !dismantleables.contains(block))
			dismantleables.add(block);
	}

	/**
	 * Simulated players (machines acting as a player) are refused unless the "Simulated Players"
	 * wrench setting allows them.
	 */
	public static boolean isPlayerAllowed(EntityPlayer player)
	{
		return player != null && (Config.wrenchSimulated || !(player instanceof FakePlayer));
	}
}
