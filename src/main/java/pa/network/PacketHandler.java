package pa.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

public class PacketHandler
{

	protected static SimpleNetworkWrapper channel;

	public static void load()
	{
		channel = NetworkRegistry.INSTANCE.newSimpleChannel("Project_Alchemy");
		// Sent to the server when the clipboard needs to change
		channel.registerMessage(PacketClipButton.Handler.class, PacketClipButton.class, PacketIDs.CLIP_BUTTON, Side.SERVER);
		// Tells the server what NBT items need to be added to the inventory
		channel.registerMessage(PacketClipNEI.Handler.class, PacketClipNEI.class, PacketIDs.CLIP_NEI, Side.SERVER);
		// Tells the server to open a specific clipboard
		channel.registerMessage(PacketClipOpen.Handler.class, PacketClipOpen.class, PacketIDs.CLIP_OPEN, Side.SERVER);
		// Rename the item being used
		channel.registerMessage(PacketRename.Handler.class, PacketRename.class, PacketIDs.RENAME, Side.SERVER);
		// Change access level for a machine
		channel.registerMessage(PacketMachineAccess.Handler.class, PacketMachineAccess.class, PacketIDs.MACHINE_ACCESS, Side.SERVER);
		// Used when a powerup needs to be sent to the right player
		channel.registerMessage(PacketPowerupSync.Handler.class, PacketPowerupSync.class, PacketIDs.LEAF_SYNC, Side.CLIENT);
		// Tells the server that a player needs a leaf flutter
		channel.registerMessage(PacketLeafFlutter.Handler.class, PacketLeafFlutter.class, PacketIDs.LEAF_FLUTTER, Side.SERVER);
	}

}
