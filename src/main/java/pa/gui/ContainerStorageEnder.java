/*
 * Storage container opened through a linked ender pack; storage is the pack's view of the unit,
 * which PacketSyncEnderItem updates on the client.
 */
package pa.gui;

import net.minecraft.entity.player.EntityPlayer;

public class ContainerStorageEnder extends ContainerStorage
{
	public TileStorageWrapper storage;

	public ContainerStorageEnder(EntityPlayer player, TileStorageWrapper storage)
	{
		super(player, storage);
		this.storage = storage;
	}
}
