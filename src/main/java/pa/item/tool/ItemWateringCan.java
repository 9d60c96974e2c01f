/*
 * Keeps a water level in each can's item tag under "water", from 0 up to MAX_WATER, and spends it
 * on animals and blocks. Holding the can in an inventory creates the tag, and the tooltip and use
 * methods read that tag. Right-clicking a water block on the simulating side refills the level.
 * Using the can on an animal or on a block spends one unit, but only when something was actually
 * watered. The simulating check comes from ProjectAlchemy.proxy, so with CommonProxy every call
 * counts, and with CommonProxyClient only calls on a world whose field_72995_K flag is false
 * count.
 */
package pa.item.tool;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.IGrowable;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

import pa.item.PAItem;
import pa.main.ProjectAlchemy;
import pa.main.handler.WateringCanHandler;
import pa.main.integration.ForestryIntegration;
import pa.main.integration.IC2Integration;
import pa.util.EntityUtils;
import pa.util.debug.DebugUtils;

public class ItemWateringCan extends PAItem {

	/**
	 * The full level: a refill sets water to exactly this value, and the tooltip uses it as the
	 * denominator, so a can shows "Water: 37/100".
	 */
	public static final int MAX_WATER = 100;
	
	public ItemWateringCan() {
		setUnlocalizedName("pa_watering_can");
		func_77625_d(1);
	}
	
	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
		// Runs while the can sits in an inventory and gives a stack without a tag an empty one, so
		// the later reads of "water" have a tag to use; a new tag is never overwritten.
		if(!stack.func_77942_o()) {
			stack.func_77982_d(new NBTTagCompound());
		}
	}
	
	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
		// A stack that has not yet ticked in an inventory has no tag, so it gets no water line.
		if(stack == null || !stack.func_77942_o()) return;
		int water = stack.func_77978_p().func_74762_e("water");
		list.add("Water: " + water + "/" + MAX_WATER);
	}
	
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		// Refilling happens only on the simulating side, so the stored level changes in one place
		// and is synced from there.
		if(ProjectAlchemy.proxy.isSimulating(world)) {
			MovingObjectPosition pos = func_77621_a(world, player, true);
			// Only a block hit counts, and only a block whose material is water refills the can.
			if(pos != null && pos.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
				Block block = world.func_147439_a(pos.field_72311_b, pos.field_72312_c, pos.field_72309_d);
				if(block != null && block.func_149688_o() == Material.field_151586_h) {
					// The level is set to full rather than increased, so a can at 40 and a can at
					// 0 both become 100; this uses the tag without a null check, because the
					// inventory tick has created it.
					stack.func_77978_p().func_74768_a("water", MAX_WATER);
					world.func_72956_a(player, "liquid.water", 1.5F, 1.0F);
				}
			}
		}
		// The same stack is returned, so the held item stays in place and only its tag has
		// changed.
		return stack;
    }
	
	@Override
    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase entity) {
    	// Without a tag there is no water level to spend, so nothing happens.
    	if (player == null || player.field_70170_p == null || stack == null || !stack.func_77942_o()) {
    		return false;
    	}
        
        boolean server = ProjectAlchemy.proxy.isSimulating(player.field_70170_p);
        if(server) {
        	int water = stack.func_77978_p().func_74762_e("water");
        	if(water <= 0) {
        		return false;
        	}
        	
        	boolean watered = false;
        	// Only EntityAnimal targets can be watered; for any other entity the call returns
        	// false and no water is used.
        	if(entity instanceof EntityAnimal) {
        		NBTTagCompound data = EntityUtils.getModComp(entity);
        		// An animal is watered only while its mod compound lacks "waterTime"; storing 1200
        		// there blocks any further watering of it until that key is removed elsewhere.
        		if(!data.func_74764_b("waterTime")) {
        			((EntityAnimal)entity).func_70615_aA();
        			data.func_74768_a("waterTime", 1200);
        			watered = true;
        		}
        	}
        	
        	if(!watered) {
        		return false;
        	}
        	
        	// One unit per watering, clamped so the level never goes negative: 1 becomes 0, and a
        	// later call stops at the water <= 0 check.
        	--water;
        	if(water <= 0) {
        		water = 0;
        	}
        	stack.func_77978_p().func_74768_a("water", water);
        	return true;
        }
        return false;
    }
	
	@Override
	public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		boolean server = ProjectAlchemy.proxy.isSimulating(world);
		// This block lookup happens on both sides, but it is used only inside the simulating
		// branch.
		Block block = world.func_147439_a(x, y, z);
		if(server) {
        	// The tag is read without a null check, so this relies on the inventory tick having
        	// created it; returning false lets normal item use go on.
        	int water = stack.func_77978_p().func_74762_e("water");
        	if(water <= 0) {
        		return false;
        	}
        	
        	boolean watered = false;
        	// WateringCanHandler decides whether this position may be watered at all, and
        	// waterBlock records it afterwards, so the two calls bracket every successful
        	// watering.
        	if(!WateringCanHandler.instance.canWaterBlock(world, x, y, z)) {
        		return false;
        	} else {
        		// The cases are tried in order and the first that applies wins, so a block that a
        		// Forestry hook handles never reaches the IC2 or vanilla cases below.
        		if(ForestryIntegration.pissOffBees(world, x, y, z, 3000, null)) {
        			watered = true;
        		}
        		else if(ForestryIntegration.growPeat(world, x, y, z)) {
        			watered = true;
        		}
        		else if(IC2Integration.isCrop(block)) {
        			IC2Integration.growCrop(world, x, y, z, 20);
        			watered = true;
        		}
        		else if(block == Blocks.field_150436_aH) {
        			Block above = world.func_147439_a(x, y + 1, z);
        			if(above == null || above == Blocks.field_150350_a) {
        				world.func_147449_b(x, y + 1, z, Blocks.field_150436_aH);
        				watered = true;
        			}
        		}
        		else if(block == Blocks.field_150458_ak) {
        			// Metadata below 7 is raised straight to 7 with update flag 2, so metadata 3
        			// becomes 7 in one use, while a block already at 7 uses no water.
        			if(world.func_72805_g(x, y, z) < 7) {
        				world.func_72921_c(x, y, z, 7, 2);
        				watered = true;
        			}
        		}
        		else if(block != null && block instanceof IGrowable && block != Blocks.field_150346_d && block != Blocks.field_150349_c) {
    				IGrowable plant = (IGrowable)block;
    				if(plant.func_149851_a(world, x, y, z, false)) {
    					plant.func_149853_b(world, world.field_73012_v, x, y, z);
    					watered = true;
    				}
    			}
        		
        		// Water is spent, and the handler notified, only when one of the cases above
        		// changed something; a block that is allowed but unchanged costs nothing.
        		if(watered) {
        			--water;
                	if(water <= 0) {
                		water = 0;
                	}
                	stack.func_77978_p().func_74768_a("water", water);
                	WateringCanHandler.instance.waterBlock(world, x, y, z);
                	DebugUtils.print("Watered.");
                	return true;
        		}
        	}
		}
        return false;
	}
	
	@SideOnly(Side.CLIENT)
    @Override
	public void func_94581_a(IIconRegister reggie) {}
	
    @Override
	public boolean func_77651_p() {
		return true;
	}
}
