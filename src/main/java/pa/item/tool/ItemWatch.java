/*
 * Implements a watch that, while a mode is on, spends element energy each tick from one flask kept
 * in the stack's one-slot inventory and calls PluginWatch to stop time or speed up the area around
 * its holder. The mode is an int stored in the stack's tag under "mode". Sneak-right-click cycles
 * it through off, stop and haste, and the tooltip shows it. Each tick first checks that the base
 * cost can be paid and switches the watch off if it cannot; otherwise it spends the cost, four
 * times as much in haste, before running the effect.
 */
package pa.item.tool;

import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

import pa.alchemy.PeriodicTable;
import pa.api.alchemy.Element;
import pa.api.alchemy.IElementConsumer;
import pa.api.inventory.ItemInventory;
import pa.data.PAItems;
import pa.item.ItemFlask;
import pa.item.PAItem;
import pa.main.ProjectAlchemy;
import pa.main.plugin.PluginWatch;

public class ItemWatch extends PAItem implements IElementConsumer {
	
	/**
	 * These values are the cycle order used by right-click: 0, 1, 2, then back to 0.
	 */
	public static final int MODE_OFF = 0;
	public static final int MODE_STOP = 1;
	public static final int MODE_FAST = 2;
	
	public ItemWatch() {
		this.func_77625_d(1);
		this.func_77627_a(false);
		setUnlocalizedName("pa_watch");
	}
	
	public void func_77663_a(ItemStack stack,World world,Entity entity,int slot,boolean held) {
		// Only updates that come from a player do anything.
		if(entity instanceof EntityPlayer && stack != null) {
			if(!stack.func_77942_o()) {
				initCompound(stack);
			}
			if(!stack.func_77978_p().func_74764_b("ID")) {
				stack.func_77978_p().func_74768_a("ID", new Random().nextInt());
			}
			int mode = stack.func_77978_p().func_74762_e("mode");
			if(mode != MODE_OFF) {
				Element element = null;
				try {
					ItemInventory inv = new ItemInventory(1,stack);
					ItemStack flaskStack = inv.func_70301_a(0);
					element = PeriodicTable.getElementByNumber((flaskStack.func_77960_j()-ItemFlask.ELEMENT_START_META));
				}catch(Exception e) {}
				// The base cost per tick is (1 - efficiency) * 0.025. For example, Iridium costs
				// 0.000125, Carbon costs 0.0125, and an unresolved element costs 0.01875.
				float toUse = 1-getEfficiency(stack,element);
				toUse *= 0.025F;
				boolean hasEnergy = use(stack,toUse,false);
				if(!hasEnergy) {
					stack.func_77978_p().func_74768_a("mode",MODE_OFF);
				}else {
					switch(mode) {
					case MODE_FAST:
						// The check above covers only the base cost, so a haste spend of four
						// times that amount can fail. When it fails, use swaps in an empty flask
						// and no effect runs that tick.
						toUse *= 4;
						break;
					}
					// Effects run only on the simulating side, and only when the spend succeeds,
					// while energy is spent on both sides.
					if(use(stack,toUse,true) && ProjectAlchemy.proxy.isSimulating(world)) {
						switch(mode) {
						case MODE_STOP:
							PluginWatch.stopTime(world,100);
							break;
						case MODE_FAST:
							// The holder's position is floored to whole block coordinates before
							// it is passed on.
							PluginWatch.SpeedUp(world,(int)Math.floor(entity.field_70165_t),(int)Math.floor(entity.field_70163_u),(int)Math.floor(entity.field_70161_v),6,4);
							break;
						}
					}
				}
			}
		}
	}
	
	@Override
    public boolean func_111207_a(ItemStack item,EntityPlayer player,EntityLivingBase entity) {
		return super.func_111207_a(item,player,entity);
	}
	
	public void func_77624_a(ItemStack stack,EntityPlayer player,List list,boolean advanced) {
		if(stack == null || !stack.func_77942_o()) {
			return;
		}
		// A mode value outside the three known modes adds no tooltip line.
		int mode = stack.func_77978_p().func_74762_e("mode");
		switch(mode) {
		case MODE_OFF:
			list.add("Off");
			break;
		case MODE_STOP:
			list.add("Stop");
			break;
		case MODE_FAST:
			list.add("Haste");
			break;
		}
	}
	
    public ItemStack func_77659_a(ItemStack stack,World world,EntityPlayer player) {
		Element element = null;
		try {
			ItemInventory inv = new ItemInventory(1,stack);
			ItemStack flaskStack = inv.func_70301_a(0);
			element = PeriodicTable.getElementByNumber((flaskStack.func_77960_j()-ItemFlask.ELEMENT_START_META));
		}catch(Exception e) {}
    	// The cost is worked out before the sneak check, and it only matters when the player is
    	// sneaking.
    	float toUse = 1-getEfficiency(stack,element);
		if(player.func_70093_af()) {
			toUse *= 0.025F;
			// A mode change requires enough energy for one tick's base cost, but no energy is
			// spent by it.
			boolean hasEnergy = use(stack,toUse,false);
			if(hasEnergy) {
				int mode = stack.func_77978_p().func_74762_e("mode");
				// Stepping past MODE_FAST wraps around to MODE_OFF.
				if((++mode) > MODE_FAST) {
					mode = MODE_OFF;
				}
				stack.func_77978_p().func_74768_a("mode",mode);
				// The chat message is sent only on the side that is not simulating.
				if(!ProjectAlchemy.proxy.isSimulating(world)) {
					ProjectAlchemy.proxy.sendChatToPlayer(player,"Mode: "+(mode==MODE_OFF?"Off":mode==MODE_STOP?"Stop":mode==MODE_FAST?"Haste":"Error"));
				}
			}
		}
        return stack;
    }
	
	/**
	 * Same single-slot layout as the saber's tag: size 1 and one contents entry for slot 0. It
	 * replaces any existing tag.
	 */
	public void initCompound(ItemStack stack) {
		NBTTagCompound comp = new NBTTagCompound();
		comp.func_74768_a("size", 1);
		NBTTagList contents = new NBTTagList();
		for(int i=0;i<1;i++) {
			NBTTagCompound itemComp = new NBTTagCompound();
			itemComp.func_74774_a("Slot",(byte)i);
			contents.func_74742_a(itemComp);
		}
		comp.func_74782_a("contents",contents);
		stack.func_77982_d(comp);
	}
	
	@Override
	public void func_94581_a(IIconRegister reggie) {
		field_77791_bV = reggie.func_94245_a("project_alchemy:watch");
	}
	
	@Override
	public float getEfficiency(ItemStack stack,Element element) {
		if(element != null && element.getName() != null) {
			if(element.getName().equals("Iridium")) {
				return 0.995F;
			}else if(element.getName().equals("Copper") || element.getName().equals("Tin") || element.getName().equals("Silver") || element.getName().equals("Lead") || element.getName().equals("Iron") || element.getName().equals("Gold")) {
				return 0.95F;
			}else if(element.getName().equals("Oxygen")) {
				return 0.75F;
			}else if(element.getName().equals("Carbon")) {
				return 0.5F;
			}
		}
		return 0.25F;
	}
	
	@Override
	public boolean use(ItemStack stack,float amount,boolean use) {
		try {
			ItemInventory inv = new ItemInventory(1,stack);
			ItemStack stored = inv.func_70301_a(0);
			float amountStored = stored.func_77978_p().func_74760_g("amount");
			if(use) {
				if(amountStored > amount) {
					stored.func_77978_p().func_74776_a("amount", amountStored-amount);
					inv.save();
					return true;
				}else {
					inv.func_70299_a(0, new ItemStack(PAItems.forceFlask,1,ItemFlask.EMPTY_META));
					inv.save();
					return false;
				}
			}else {
				return amountStored >= amount;
			}
		}catch(Exception e) {}
		return false;
	}
	
}
