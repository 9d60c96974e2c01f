// Stand-in for the game's EntityPlayerMP, written from the mod's callers.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements ICrafting {

	public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);

	public EntityPlayerMP(World world, String name)
	{
		super(world, name);
	}

	/** The client's player of the same name, which mirrors this one as the network would. */
	private EntityPlayer clientPlayer()
	{
		Minecraft mc = Minecraft.func_71410_x();
		if (mc == null || mc.field_71439_g == null || !func_70005_c_().equals(mc.field_71439_g.func_70005_c_()))
			return null;
		return mc.field_71439_g;
	}

	/** The client's inventory container for this one's, else its open container of the same class. */
	private Container clientContainer(Container container)
	{
		EntityPlayer client = clientPlayer();
		if (client != null && container == field_71069_bz)
			return client.field_71069_bz;
		Container open = client == null ? null : client.field_71070_bA;
		return open != null && open.getClass() == container.getClass() ? open : null;
	}

	/** Closes the client's screen too. */
	public void func_71053_j()
	{
		super.func_71053_j();
		EntityPlayer client = clientPlayer();
		if (client != null)
			client.func_71053_j();
	}

	public void func_70634_a(double x, double y, double z)
	{
		super.func_70634_a(x, y, z);
		EntityPlayer client = clientPlayer();
		if (client != null)
			client.func_70080_a(x, y, z, client.field_70177_z, client.field_70125_A);
	}

	public void func_71111_a(Container container, int slot, ItemStack stack)
	{
		Container client = clientContainer(container);
		if (client != null && slot < client.field_75151_b.size())
			client.func_75141_a(slot, stack);
	}

	public void func_71112_a(Container container, int id, int value)
	{
		Container client = clientContainer(container);
		if (client != null)
			client.func_75137_b(id, value);
	}
}
