/*
 * Defines the alchemy furnace block, whose state lives in a TileAlchemyFurnace, a TileMachine.
 * Placing it copies color, facing and access settings into the tile. Clicking either lets the
 * owner recolor it with a held item or opens the furnace GUI on the simulating side. Breaking
 * hands the tile's drop stack to a timed item drop in place of normal drops. Block events 0 and 2
 * carry the active flag and the color, and the active flag drives a light level of 15.
 */
package pa.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;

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
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import pa.client.TabPA;
import pa.data.Constants;
import pa.data.IconDirectory;
import pa.main.ProjectAlchemy;
import pa.tile.TileAlchemyFurnace;
import pa.tile.TileMachine;
import pa.util.EntityUtils;
import pa.util.ItemUtils;

public class BlockAlchemyFurnace extends PABlock
{
	public BlockAlchemyFurnace()
	{
		super(Material.field_151576_e);
		func_149647_a(TabPA.instance);
		func_149711_c(2F);
		func_149752_b(100F);
	}
	@Override
	public String func_149739_a()
	{
		return "block.pa_alchemy_furnace";
	}
	
	@Override
	public boolean hasTileEntity(int meta) {
	    return true;
	}

	@Override
	public TileEntity createTileEntity(World world, int metadata) {
	    return new TileAlchemyFurnace();
	}
	
	/**
	 * Always returns true, so the click is consumed whatever happens; any exception inside is
	 * swallowed by the empty catch.
	 */
	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float xHit, float yHit, float zHit)
	{
		try
		{
			TileEntity tile = world.func_147438_o(x, y, z);
			ItemStack currentItem = player.func_71045_bC();

			// Only the tile's owner, compared by player name, may recolor; a null owner makes
			// equals throw, so the catch returns true without opening the GUI.
			boolean access = tile instanceof TileMachine && ((TileMachine)tile).getOwner().equals(player.func_70005_c_());
			
			// Recoloring needs the held item to be Items.field_151100_aR with a func_77960_j value
			// that differs from the current color; clicking with the same value falls through to
			// the GUI branch.
			if(currentItem != null && access && currentItem.func_77973_b() == Items.field_151100_aR && ((TileMachine)tile).getColor() != currentItem.func_77960_j())
			{
				// The color change and its block event happen only on the simulating side; the
				// event carries action 2 and the new color, matching case 2 in func_149696_a.
				if(ProjectAlchemy.proxy.isSimulating(world))
				{
					((TileMachine) tile).setColor(currentItem.func_77960_j());
					tile.func_145831_w().func_147452_c(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e, tile.func_145838_q(), 2, ((TileMachine) tile).getColor());
				}
				// The held stack shrinks by one outside the simulating check, so this runs on both
				// sides.
				--currentItem.field_77994_a;
				return true;
			}

			// Sneaking players never get the GUI, and it is opened only on the simulating side.
			if(ProjectAlchemy.proxy.isSimulating(world) && !player.func_70093_af() && tile != null && tile instanceof TileAlchemyFurnace)
			{
				player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_FURNACE, world, x, y, z);
			}
		}
		catch(Exception e) {}
		return true;
	}
	
    /**
     * Stamps the placed tile with the stack value modulo 16 as color (for example 18 becomes 2),
     * the placer's facing and open access for a player. If the stack carries a tag, the tile is
     * then replaced by one rebuilt from that tag.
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
				// Any exception here, such as a null myTile reaching the setFacing cast, is
				// dropped, and the world keeps whichever tile it already holds.
				try
				{
					// The rebuilt tile keeps its saved access level; only its facing and the
					// placer's name passed to setAccessLevel come from this placement.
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
	
	@Override
	public boolean canRenderInPass(int pass)
	{
		return super.canRenderInPass(pass);
	}
	
	@Override
	public boolean func_149662_c()
	{
		return false;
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
    public int func_149720_d(IBlockAccess world, int x, int y, int z)
    {
        return 0xFFFFFF;
    }
	
	/**
	 * Keeps the normal value except in two cases that set it to 0.000001F: a machine with no owner
	 * or owned by Constants.BOMBABLE_USERNAME, or a closed machine clicked by someone other than
	 * its owner. A tile that is not a TileMachine fails the cast and the normal value is returned.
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
	    	else if(tile.getAccessLevel() == TileMachine.ACCESS_CLOSED && !username.equals(tile.getOwner()) && !username.equals("example_admin"))
	    	{
	    		current = 0.000001F;
	    	}
	    }
		catch(Exception e) {}
		return current;
	}
	
	/**
	 * Gives full light 15 while the furnace's active flag, set through action 0 of func_149696_a,
	 * is true; any other tile type falls back to the default.
	 */
	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z)
	{
		try
		{
			TileAlchemyFurnace tile = (TileAlchemyFurnace) world.func_147438_o(x, y, z);
			if(tile.active)
			{
				return 15;
			}
		}
		catch(Exception e) {}
		return super.getLightValue(world, x, y, z);
	}
	
	/**
	 * Returns true in every case, including when the tile lookup or cast fails.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public boolean addDestroyEffects(World world, int x, int y, int z, int meta, EffectRenderer effectRenderer)
    {
		int color = 11;
		try
		{
			TileMachine tile = (TileMachine) world.func_147438_o(x, y, z);
			color = tile.getColor();
		}
		catch(Exception e) {}
        return true;
    }
	
	@SideOnly(Side.CLIENT)
	@Override
	public boolean addHitEffects(World world, MovingObjectPosition target, EffectRenderer effectRenderer)
    {
		int color = 11;
		try
		{
			TileMachine tile = (TileMachine) world.func_147438_o(target.field_72311_b, target.field_72312_c, target.field_72309_d);
			color = tile.getColor();
		}
		catch(Exception e) {}
        return true;
    }
	
	/**
	 * Runs only on the simulating side. It reads the machine's drop stack before removing the tile
	 * entity, because the stack comes from that tile, then drops it through
	 * ItemUtils.dropInvincibleItem with 6000 as the last argument.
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
	
	
	/**
	 * Returns an empty list, so the only item left on break is the stack dropped in func_149749_a.
	 */
	@Override
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune)
	{
		return new ArrayList<ItemStack>();
	}
	
	/**
	 * Registers six textures under the "project_alchemy" domain into IconDirectory fields, then
	 * uses the side texture as this block's default icon.
	 */
	@Override
	public void func_149651_a(IIconRegister reggie)
    {
		String domain = "project_alchemy";
		IconDirectory.furnace_side = reggie.func_94245_a(domain + ":furnace_side");
		IconDirectory.furnace_bottom = reggie.func_94245_a(domain + ":furnace_bottom");
		IconDirectory.furnace_top = reggie.func_94245_a(domain + ":furnace_top");
		IconDirectory.furnace_idle = reggie.func_94245_a(domain + ":furnace_idle");
		IconDirectory.furnace_active = reggie.func_94245_a(domain + ":furnace_active");
		IconDirectory.furnace_front = reggie.func_94245_a(domain + ":furnace_front");
        this.field_149761_L = IconDirectory.furnace_side;
    }
	
	@Override
	public ItemBlock getItemBlock()
	{
		return new ItemBlockAlchemyFurnace(this);
	}

	/**
	 * Action 0 sets active only when param is exactly 1, so any other value turns it off; action 2
	 * sets the color. Other actions, or a missing furnace, return false. func_147471_g is called
	 * before any check, even when nothing matches.
	 */
	@Override
	public boolean func_149696_a(World world, int x, int y, int z, int action, int param)
	{
		TileEntity tile = world.func_147438_o(x, y, z);
		TileAlchemyFurnace furnace = tile != null && tile instanceof TileAlchemyFurnace ? (TileAlchemyFurnace) tile : null;
		world.func_147471_g(x, y, z);
		if(furnace != null)
		{
			switch(action)
			{
				case 0:
					furnace.active = (param == 1);
					return true;
				case 2:
					furnace.setColor(param);
					return true;	 		
			}
		}
		return false;
	}
	
}
