/*
 * Storage container opened through a linked ender pack; storage is the pack's view of the unit,
 * which PacketSyncEnderItem updates on the client.
 */
package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ContainerStorageEnder extends ContainerStorage
{
	public TileStorageWrapper storage;

	public ContainerStorageEnder(EntityPlayer player, TileStorageWrapper storage)
	{
		super(player, storage);
		this.storage = storage;
	}

	/**
	 * The server's own slot updates land in the view without being sent back.
	 */
	@Override
	public void func_75141_a(int index, ItemStack stack)
	{
		if (index < storage.func_70302_i_()) storage.setSlot(index, stack);
		else super.func_75141_a(index, stack);
	}
}
