/*
 * A machine block entity that holds a slotted inventory plus an owner name, an access level, a
 * color and a facing. Each inventory call is forwarded to a bounds-checked InventoryBasic, which
 * exists only after setSizeInventory receives a positive size, so an unsized machine reports zero
 * slots. func_145841_b and func_145839_a carry the slots through an ItemInventory built on a
 * temporary atelier stack, and store the four settings and the slot count under named keys.
 * getDropStack turns that same data into an atelier item stack, and the access level gates
 * canPlayerAccess, func_94041_b and getNearbyIInventory.
 */
package pa.tile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraftforge.common.util.ForgeDirection;

import pa.api.IOwnedTile;
import pa.api.inventory.ItemInventory;
import pa.api.inventory.ItemInventoryUtils;
import pa.data.PABlocks;
import pa.util.debug.DebugUtils;

public class TileMachine extends TileEntity implements IInventory, IOwnedTile
{

	/**
	 * These values are stored in access; canPlayerAccess admits everyone on OPEN and RESTRICTED,
	 * while CLOSED admits only the owner, or anyone when the owner is "pa".
	 */
	public static final int ACCESS_OPEN = 0,
							 ACCESS_RESTRICTED = 1,
							 ACCESS_CLOSED = 2;
	
	public int socketSlot;
	
	protected InventoryBasic contents;
	protected String owner;
	protected int access;
	protected int color;
	protected ForgeDirection facing = ForgeDirection.UP;
	
	/**
	 * These defaults (OPEN, owner "pa", color 15, facing UP) are exactly what getDropStack treats
	 * as an untouched machine.
	 */
	public TileMachine()
	{
		super();
		access = ACCESS_OPEN;
		owner = "pa";
		color = 15;
		socketSlot = -1;
	}
	
	@Override
    public void func_145845_h ()
    {
        super.func_145845_h();
    }

    public void desocket()
    {


    }

    public void computeUpgrades()
    {


    }

    public void runCableCheck()
    {


    }

    /**
     * The dropped stack uses the color as its damage value and carries this machine's saved data,
     * minus the "x", "y" and "z" position keys; a failure while writing leaves the tag partly
     * filled.
     */
    public ItemStack getDropStack()
    {
    	ItemStack toDrop = new ItemStack(PABlocks.atelier, 1 , getColor());
    	toDrop.func_77982_d(new NBTTagCompound());
    	try
    	{
        	func_145841_b(toDrop.func_77978_p());
        	toDrop.func_77978_p().func_82580_o("x");
			toDrop.func_77978_p().func_82580_o("y");
			toDrop.func_77978_p().func_82580_o("z");
    	}
    	catch (Exception ex)
    	{

    	}
    	int numItems=0;
    	try
    	{
    		for (int i=0;i<func_70302_i_();i++)
    		{
    			if (func_70301_a(i)!=null)
    			{
    				numItems++;
    			}
    		}
    	}
    	catch (Exception ex)
    	{
    		DebugUtils.printError(ex);
    	}
    	// For example, a machine with color 15, owner "pa", OPEN access, facing UP and every slot
    	// empty drops nothing; with color 3 instead, it drops an atelier stack with damage 3.
    	if (toDrop != null && color == 15 && owner != null && owner.equals("pa") && access == ACCESS_OPEN && numItems == 0 && facing == ForgeDirection.UP) return null;
    	return toDrop;
    }

    /**
     * A size of zero or less keeps the current inventory, and a positive size replaces it with a
     * new empty one, so any earlier items are dropped from memory.
     */
    public void setSizeInventory(int size)
    {
    	if (size>0)
    	{
    		contents = new InventoryBasic("paMachine", false, size);
    	}
    }

	@Override
	public void func_145841_b(NBTTagCompound comp)
	{
		super.func_145841_b(comp);
		int invSize = func_70302_i_();
    	ItemStack tempStack = new ItemStack(PABlocks.atelier, 1, 0);
    	tempStack.func_77982_d(comp);
    	ItemInventoryUtils.initializeInv(tempStack, invSize, invSize);
		ItemInventory inv = new ItemInventory(invSize, tempStack);
		if (inv!=null)
		{
			if (inv.func_70302_i_()>0)
			{
				// Only the first min(inv size, invSize) slots are copied into the temporary
				// inventory.
				for (int i=0;i<inv.func_70302_i_() && i<invSize;i++)
				{
					inv.func_70299_a(i, func_70301_a(i));
				}
			}
		}
		if (inv!=null)
		{
			inv.save();
			// The keys that follow are written to the compound tempStack returns at this point,
			// under the name comp.
			comp = tempStack.func_77978_p();
			comp.func_74777_a("invSize", (short) invSize);
		}
		comp.func_74774_a("color", (byte)getColor());
		comp.func_74774_a("facing", (byte)getForgeFacing().ordinal());
		comp.func_74778_a("owner", getOwner());
		comp.func_74774_a("access", (byte)getAccessLevel());
	}

	@Override
	public void func_145839_a(NBTTagCompound comp)
	{
		super.func_145839_a(comp);
		int size = 0;
		ItemStack tempStack = null;
		try
		{
			tempStack = new ItemStack(PABlocks.atelier, 1, 0);
			tempStack.func_77982_d(comp);
			size = comp.func_74765_d("invSize");
		}
		catch (Exception e)
		{
			DebugUtils.printError(e);
		}
		try
		{
			ItemInventory inv = new ItemInventory(size, tempStack);
			// The inventory is resized before the copy loop, because func_70299_a ignores any slot
			// outside contents; a saved size of 0 leaves contents as it was.
			setSizeInventory(size);
			if (inv!=null)
			{
				if (inv.func_70302_i_()>0)
				{
					for (int i=0;i<inv.func_70302_i_();i++)
					{
						func_70299_a(i, inv.func_70301_a(i));
					}
				}
			}
		}
		catch (Exception ex)
		{

		}
		try
		{
			color = comp.func_74771_c("color");
			facing = ForgeDirection.getOrientation(comp.func_74771_c("facing"));
			owner = comp.func_74779_i("owner");
			access = comp.func_74771_c("access");
		}
		catch (Exception ex)
		{
			DebugUtils.printError(ex);
		}
		// An empty or missing owner falls back to "pa", the same value the constructor sets.
		if (owner == null || owner.equals("")) owner = "pa";
	}

	public String[] getSyncedNames()
	{
		return null;
	}

	/**
	 * Only with a world and OPEN access: the six neighbours are scanned and the largest non-hopper
	 * IInventory by slot count is kept; because the comparison is strict, a tie keeps the first
	 * one in VALID_DIRECTIONS order.
	 */
	public IInventory getNearbyIInventory()
	{
		if (field_145850_b != null && getAccessLevel() == ACCESS_OPEN)
		{
			int size = 0;
			int prefX,prefY,prefZ;
			prefX = prefY = prefZ = 0;
			for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS)
			{
				TileEntity tile = field_145850_b.func_147438_o(field_145851_c + dir.offsetX, field_145848_d + dir.offsetY, field_145849_e + dir.offsetZ);
				if (tile != null && tile instanceof IInventory)
				{
					IInventory inv = (IInventory)tile;
					if (inv.func_70302_i_() > size && ! (tile instanceof TileEntityHopper))
					{
						size = inv.func_70302_i_();
						prefX = tile.field_145851_c;
						prefY = tile.field_145848_d;
						prefZ = tile.field_145849_e;
					}
				}
			}
			try
			{
				// A size of 0 means no neighbour qualified; otherwise the tile is fetched again at
				// the recorded coordinates.
				if (size <= 0) return null;
				TileEntity tile = field_145850_b.func_147438_o(prefX, prefY, prefZ);
				if (tile == null || !(tile instanceof IInventory)) return null;
				return (IInventory)tile;
			}
			catch (Exception ex)
			{
				return null;
			}
		}
		return null;
	}

	@Override
	public String getOwner()
	{
		return owner;
	}

	@Override
	public int getAccessLevel()
	{
		return access;
	}

	@Override
	public int func_70302_i_()
	{
		return contents != null ? contents.func_70302_i_() : 0;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		// A missing inventory or an out-of-range slot returns null instead of throwing; the setter
		// below ignores such slots.
		return contents != null && slot >= 0 && slot < contents.func_70302_i_() ? contents.func_70301_a(slot) : null;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		return contents != null && slot >= 0 && slot < contents.func_70302_i_() ? contents.func_70298_a(slot, amount) : null;
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		return contents != null && slot >= 0 && slot < contents.func_70302_i_() ? contents.func_70304_b(slot) : null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		if (contents != null && slot >= 0 && slot < contents.func_70302_i_())
		{
			contents.func_70299_a(slot, stack);
		}
	}

	@Override
	public String func_145825_b()
	{
		return "inv.pa_machine.name";
	}

	@Override
	public boolean func_145818_k_()
	{
		return false;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player)
	{
		return canPlayerAccess(player);
	}

	@Override
	public void func_70295_k_()
	{

	}

	@Override
	public void func_70305_f()
	{

	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack)
	{
		// Any stack fits any slot while access is OPEN, and is refused at every other level.
		return getAccessLevel() == ACCESS_OPEN;	
	}

	public int getColor()
	{
		return this.color;
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	/**
	 * The owner and the level are replaced together, then the world's func_147471_g is called on
	 * this position when the tile is in a world.
	 */
	public void setAccessLevel(String name, int level)
	{
		this.owner = name;
		this.access = level;
		if (field_145850_b != null)
		{
			field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
		}
	}
	
	public boolean canPlayerAccess(EntityPlayer player)
	{
		// A value outside the three constants matches no case and returns false.
		switch (getAccessLevel())
		{
			case ACCESS_OPEN:
			case ACCESS_RESTRICTED:
				return true;
			case ACCESS_CLOSED:
				if (player == null) break;
				String username = player.func_70005_c_();
				String owner = getOwner();
				if (username == null || owner == null) break;
				// Closed access admits the owner, or anyone when the owner is "pa". A null player or
				// null name is refused.
				if (owner.equals("pa") || username.equals(owner)) return true;
				break;
		}
		return false;
	}

	public ForgeDirection getForgeFacing()
	{
		return facing;
	}
	
	public void setFacing(ForgeDirection facing)
	{
		this.facing = facing;
	}
}
