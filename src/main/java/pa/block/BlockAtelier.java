/*
 * Defines the atelier block backed by a TileAtelier, a TileMachine, with the same placement,
 * recolor, break-speed and drop-on-break handling as the furnace block. Clicking opens the atelier
 * GUI on the simulating side. Block events handle only the color.
 */
package pa.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import pa.client.TabPA;
import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.tile.TileAtelier;
import pa.tile.TileMachine;
import pa.util.EntityUtils;
import pa.util.ItemUtils;

public class BlockAtelier extends PABlock
{
	public BlockAtelier()
	{
		super(Material.field_151575_d);
		func_149711_c(8F);
		func_149752_b(1000F);
		func_149647_a(TabPA.instance);
	}
	@Override
	public String func_149739_a()
	{
		return "block.pa_atelier";
	}
	
	@Override
	public boolean hasTileEntity(int meta) {
	    return true;
	}

	@Override
	public TileEntity createTileEntity(World world, int metadata) {
	    return new TileAtelier();
	}
	
	/**
	 * Unlike the furnace, any player may recolor, with no owner check. The result is true after a
	 * recolor or on the simulating side for a non-sneaking player; otherwise it is whether the
	 * player is not sneaking, and false if an exception is caught.
	 */
	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float xHit, float yHit, float zHit)
	{
		try
		{
			ItemStack currentItem = player.func_71045_bC();
			boolean access = false;
			TileEntity tile = world.func_147438_o(x, y, z);
			access = tile instanceof TileMachine;

			if(currentItem != null && access && currentItem.func_77973_b() == Items.field_151100_aR && ((TileMachine)tile).getColor() != currentItem.func_77960_j())
			{
				if(ProjectAlchemy.proxy.isSimulating(world))
				{
					((TileMachine) tile).setColor(currentItem.func_77960_j());
					tile.func_145831_w().func_147452_c(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e, tile.func_145838_q(), 2, ((TileMachine) tile).getColor());
				}
				--currentItem.field_77994_a;
				return true;
			}
			// On the simulating side a non-sneaking click is consumed even when the tile is not a
			// TileAtelier and no GUI opens.
			if(ProjectAlchemy.proxy.isSimulating(world) && !player.func_70093_af())
			{
				if(tile != null && tile instanceof TileAtelier) 
				{
					player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_ATELIER, world, x, y, z);
				}
				return true;
			}
			
			return !player.func_70093_af();			
		}
		catch(Exception e) {}
		return false;
	}
	
	/**
	 * Empty, so items leave the block only through the drop in func_149749_a.
	 */
	@Override
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune)
	{
		return new ArrayList<ItemStack>();
	}
	
	/**
	 * The tile gets the stack value modulo 16 as color, the placer's facing and open access for a
	 * player; a tagged stack then swaps in a tile rebuilt from the tag, which keeps its saved
	 * access level.
	 */
	@Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack stack)
	{
		ForgeDirection facing = EntityUtils.getEntityFacing(entity);
		
		TileEntity tile = world.func_147438_o(x, y, z);
		
		if(tile != null)
		{
			if(tile instanceof TileMachine)
			{
				((TileMachine) tile).setColor(stack.func_77960_j() % 16);
				((TileMachine) tile).setFacing(facing);
				
				if(entity instanceof EntityPlayer)
				{
					((TileMachine) tile).setAccessLevel(entity.func_70005_c_(), TileMachine.ACCESS_OPEN);
				}
			}
			if(stack != null && stack.func_77942_o())
			{
				// Exceptions such as a null myTile reaching the setFacing cast are dropped,
				// leaving whichever tile the world holds.
				try
				{
					TileEntity myTile = TileEntity.func_145827_c(stack.func_77978_p());
					if (myTile != null) 
					{
						world.func_147455_a(x, y, z, myTile);
					}
					((TileMachine) myTile).setFacing(facing);
					if(entity instanceof EntityPlayer)
					{
						((TileMachine) myTile).setAccessLevel(entity.func_70005_c_(), ((TileMachine) myTile).getAccessLevel());
					}	
				}
				catch(Exception e) 
				{

				}
			}
			world.func_147471_g(x, y, z);
			world.func_147444_c(x, y, z, this);
		}
	}
	
    /**
     * Sets the value to 0.000001F for a machine with no owner or owned by
     * Constants.BOMBABLE_USERNAME, or for a closed machine and a non-owner; otherwise, or on any
     * exception, the normal value stands.
     */
    @Override
	public float func_149737_a(EntityPlayer player, World world, int x, int y,int z)
	{
    	float current = super.func_149737_a(player, world, x, y, z);
		try
	    {
			TileMachine tile = (TileMachine) world.func_147438_o(x, y, z);
			String username = player.func_70005_c_();
	    	if(tile.getOwner() == null || tile.getOwner().equals(Constants.BOMBABLE_USERNAME))
	    	{
	    		current = 0.000001F;
	    	}
	    	else if(tile.getAccessLevel() == TileMachine.ACCESS_CLOSED && !username.equals(tile.getOwner()))
	    	{
	    		current = 0.000001F;
	    	}
	    }
		catch(Exception e) {}
		return current;
	}
	
    /**
     * On the simulating side only, it takes the drop stack before removing the tile entity and
     * drops it with ItemUtils.dropInvincibleItem and 6000.
     */
    @Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int meta)
	{
		if(world == null || !ProjectAlchemy.proxy.isSimulating(world))
		{
			return;
		}	
		
		TileEntity tile = world.func_147438_o(x, y, z);
		if(tile != null && tile instanceof TileMachine)
		{
			ItemStack toDrop = ((TileMachine) tile).getDropStack();
			world.func_147475_p(x, y, z);
			if(toDrop != null)
			{
				ItemUtils.dropInvincibleItem(toDrop, world, x, y, z, 6000);
			}
		}
    }
	
    @SideOnly(Side.CLIENT)
	@Override
	public void func_149734_b(World world, int x, int y, int z, Random rand)
	{
		try
		{
			world.func_147438_o(x, y, z);
		}
		catch(Exception e)
		{

		}
	}
    
	/**
	 * Returns true without adding anything.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public boolean addDestroyEffects(World world, int x, int y, int z, int meta, EffectRenderer effectRenderer)
    {
        return true;
    }
	
	@SideOnly(Side.CLIENT)
	@Override
	public boolean addHitEffects(World world, MovingObjectPosition target, EffectRenderer effectRenderer)
    {
        return true;
    }
	
	@Override
	public boolean func_149686_d()
	{
		return false;
	}
	
	@Override
 	public int func_149645_b()
    {
        return -1;
    }
	
	@Override
    public boolean func_149662_c()
	{
        return false;
    }
	
	@Override
    @SideOnly(Side.CLIENT)
	public void func_149651_a(IIconRegister reggie)
	{
		
	}

	/**
	 * Only action 2, the color sent by the recolor in func_149727_a, is handled; there is no
	 * active flag here, and func_147471_g is not called.
	 */
	@Override
	public boolean func_149696_a(World world, int x, int y, int z, int action, int param)
	{
		TileEntity tile = world.func_147438_o(x, y, z);
		TileAtelier altar = tile != null && tile instanceof TileAtelier ? (TileAtelier) tile : null;
		if(altar != null)
		{
			switch(action)
			{
				case 2:
					altar.setColor(param);
					return true;	 		
			}
		}
		return false;
	}
	@Override
	public ItemBlock getItemBlock()
	{
		return new ItemBlockAtelier(this);
	}
	
}
