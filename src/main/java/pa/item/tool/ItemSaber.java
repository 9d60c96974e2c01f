/*
 * Implements a saber weapon that runs on element energy drawn from one flask kept in the stack's
 * own one-slot inventory. All of its state lives in the stack's tag: the "active" flag, a toggle
 * cooldown, a hum counter, the blade color, and an enchantment list that exists only while the
 * blade is on. Right-click toggles the blade through activate and deactivate. The per-tick update
 * counts down the timers, drains a little energy while the blade is active, and switches it off
 * once the flask is empty. Hits spend more energy through use, and the flask's element sets every
 * cost through getEfficiency.
 */
package pa.item.tool;

import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Random;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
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
import pa.util.MiscUtils;
import pa.util.debug.DebugUtils;

public class ItemSaber extends PAItem implements IElementConsumer {
	
	/**
	 * Per-call cost unit for useEnergy, multiplied by the caller's modifier and by one minus
	 * efficiency.
	 */
	public static final float BASE_USE = 0.05F;
	/**
	 * Ticks that must pass after a toggle before activate or deactivate will act again; the update
	 * method counts it down by one each tick.
	 */
	public static final int TOGGLE_COOLDOWN = 20;
	/**
	 * Ticks between hum sounds while the blade is active.
	 */
	public static final int HUM_TIME = 35;
	
	public ItemSaber() {
		setUnlocalizedName("pa_saber");
	}
	
	@Override
	public Multimap getAttributeModifiers(ItemStack stack)
    {
		Multimap multimap = super.getAttributeModifiers(stack);
        // A missing stack, a missing tag, or a missing "active" key all count as inactive.
        boolean active = stack != null && stack.func_77942_o() && stack.func_77978_p().func_74767_n("active");
        // An active blade adds 40 attack damage and an inactive one adds 1, both with operation 0,
        // so switching the blade off takes away nearly all of its damage.
        float damage = active ? 40.0F : 1.0F;
        multimap.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier", damage, 0));
        return multimap;
    }
	
	public void func_150895_a(Item item,CreativeTabs tab,List list) {
		// Builds one ready-made, already active saber for each of these six elements.
		for(Element element:new Element[]{PeriodicTable.Neon,PeriodicTable.Copper,PeriodicTable.Hydrogen,PeriodicTable.Gold,PeriodicTable.Platinum,PeriodicTable.Carbon}) {
			ItemStack stack = new ItemStack(this);
			initCompound(stack);
			ItemInventory inv = new ItemInventory(1,stack);
			// Flask metadata is the element number offset by ELEMENT_START_META, which is the same
			// mapping the other methods reverse by subtracting it. Each flask starts with 250
			// energy.
			ItemStack flaskStack = new ItemStack(PAItems.forceFlask,1,element.getNumber()+ItemFlask.ELEMENT_START_META);
			flaskStack.func_77982_d(new NBTTagCompound());
			flaskStack.func_77978_p().func_74776_a("amount", 250);
			inv.func_70299_a(0,flaskStack);
			// The flask is written into the stack through the inventory before the remaining keys
			// are added to the same compound.
			inv.save();
			stack.func_77978_p().func_74757_a("active", true);
			stack.func_77978_p().func_74768_a("color", element.getColor());
			NBTTagList enchants = new NBTTagList();
			NBTTagCompound enchant = new NBTTagCompound();
			// Same enchantment entry, level 3, that activate adds, so these stacks match a blade
			// that was switched on by hand.
			enchant.func_74777_a("id", (short)Enchantment.field_77335_o.field_77352_x);
			enchant.func_74777_a("lvl", (short)3);
			enchants.func_74742_a(enchant);
			stack.func_77978_p().func_74782_a("ench", enchants);
			list.add(stack);
		}
	}
	
	public void func_77624_a(ItemStack stack,EntityPlayer player,List list,boolean advanced) {
		return;
	}
	
	public void func_77663_a(ItemStack stack,World world,Entity entity,int slot,boolean held) {
		if(stack == null) {
			return;
		}
		if(!stack.func_77942_o()) {
			initCompound(stack);
		}
		// Gives each stack a random "ID" once, on its first update.
		if(!stack.func_77978_p().func_74764_b("ID")) {
			stack.func_77978_p().func_74768_a("ID", new Random().nextInt());
		}
		// The key is removed rather than left at 0, and activate and deactivate read a missing key
		// as 0, so toggling becomes possible again after 20 ticks.
		if(stack.func_77978_p().func_74764_b("toggleCooldown")) {
			int cooldown = stack.func_77978_p().func_74762_e("toggleCooldown");
			if(--cooldown <= 0) {
				stack.func_77978_p().func_82580_o("toggleCooldown");
			}else {
				stack.func_77978_p().func_74768_a("toggleCooldown",cooldown);
			}
		}
		if(stack.func_77978_p().func_74764_b("lastAttack")) {
			int lastAttack = stack.func_77978_p().func_74762_e("lastAttack");
			if(--lastAttack <= 0) {
				stack.func_77978_p().func_82580_o("lastAttack");
			}else {
				stack.func_77978_p().func_74768_a("lastAttack",lastAttack);
			}
		}
		// Idle drain per tick is (1 - efficiency) * 0.01. For example, Neon costs 0.005 * 0.01 =
		// 0.00005, Copper costs 0.0005, and an unresolved element costs 0.0025.
		if(stack.func_77978_p().func_74767_n("active")) {
			try {
				ItemInventory inv = new ItemInventory(1,stack);
				ItemStack stored = inv.func_70301_a(0);
				if(stored == null || !stored.func_77942_o() || stored.func_77978_p().func_74760_g("amount") <= 0) {
					deactivate(entity,stack);
				}else {
					float amount = stored.func_77978_p().func_74760_g("amount");
					Element element = null;
					try {
						ItemStack flaskStack = inv.func_70301_a(0);
						// If the flask's element cannot be resolved, element stays null and
						// getEfficiency falls back to 0.75.
						element = PeriodicTable.getElementByNumber((flaskStack.func_77960_j()-ItemFlask.ELEMENT_START_META));
					}catch(Exception e) {}
					float toUse = 1-getEfficiency(stack,element);
					toUse *= 0.01F;
					amount -= toUse;
					// The empty flask is created without a tag, so on the next tick it fails the
					// check above and the blade is deactivated.
					if(amount <= 0) {
						inv.func_70299_a(0, new ItemStack(PAItems.forceFlask,1,ItemFlask.EMPTY_META));
					}else {
						stored.func_77978_p().func_74776_a("amount", amount);
					}
					inv.save();
				}
			}catch(Exception e) {}
		}
		// The counter is reset whenever activate switches the blade on, so the first hum plays 35
		// ticks after the blade turns on.
		if(ProjectAlchemy.proxy.isSimulating(world) && stack.func_77978_p().func_74767_n("active")) {
			int humTime = stack.func_77978_p().func_74762_e("humTime");
			if((++humTime) >= HUM_TIME) {
				world.func_72956_a(entity, "project_alchemy:saber_hum", 0.5F, 1.0F);
				humTime = 0;
			}
			stack.func_77978_p().func_74768_a("humTime", humTime);
		}
	}
	
	public void activate(Entity player,ItemStack stack) {
		if(stack == null || !stack.func_77942_o()) {
			return;
		}
		// A missing cooldown key reads as 0, so a fresh stack can be activated at once. While a
		// cooldown is running, the call does nothing.
		int cooldown = stack.func_77978_p().func_74762_e("toggleCooldown");
		if(cooldown <= 0) {
			stack.func_77978_p().func_74757_a("active", true);
			stack.func_77978_p().func_74768_a("toggleCooldown",TOGGLE_COOLDOWN);
			stack.func_77978_p().func_82580_o("humTime");
			// The sound plays only on the simulating side, and only when the entity and its world
			// are present.
			if(player != null && player.field_70170_p != null && ProjectAlchemy.proxy.isSimulating(player.field_70170_p)) {
				player.field_70170_p.func_72956_a(player,"project_alchemy:saber_on", 1.0F,MiscUtils.randomPitch());
			}
			NBTTagList enchants = new NBTTagList();
			NBTTagCompound enchant = new NBTTagCompound();
			enchant.func_74777_a("id", (short)Enchantment.field_77335_o.field_77352_x);
			enchant.func_74777_a("lvl", (short)3);
			enchants.func_74742_a(enchant);
			stack.func_77978_p().func_74782_a("ench", enchants);
		}
	}
	
	public void deactivate(Entity player,ItemStack stack) {
		if(stack == null) {
			return;
		}
		// Needs an entity with a world, because the off sound is played through that world.
		if(!stack.func_77942_o() || player == null || player.field_70170_p == null) {
			return;
		}
		if(!stack.func_77978_p().func_74767_n("active")) {
			return;
		}
		int cooldown = stack.func_77978_p().func_74762_e("toggleCooldown");
		// Deactivation also respects the cooldown, so an active blade cannot be switched off
		// within 20 ticks of being switched on.
		if(cooldown <= 0) {
			stack.func_77978_p().func_74757_a("active", false);
			stack.func_77978_p().func_74768_a("toggleCooldown",TOGGLE_COOLDOWN);
			if(ProjectAlchemy.proxy.isSimulating(player.field_70170_p)) {
				player.field_70170_p.func_72956_a(player,"project_alchemy:saber_off", 1.0F,MiscUtils.randomPitch());
			}
			// Removing the enchantment list takes away the enchantment that activate added.
			stack.func_77978_p().func_82580_o("ench");
		}
	}
	
	@Override
    public boolean onDroppedByPlayer(ItemStack item,EntityPlayer player) {
        if(item == null || !item.func_77942_o()) {
            return true;
        }
        // The cooldown is cleared first so that deactivate cannot be blocked by it, and a dropped
        // blade always ends up off. Returning true lets the drop go ahead.
        item.func_77978_p().func_82580_o("toggleCooldown");
        deactivate(player,item);
        return true;
    }
	
	/**
	 * Replaces the stack's whole tag with a fresh compound of size 1 and a contents list holding a
	 * single entry for slot 0, which is the layout the one-slot inventory reads.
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
	
    public ItemStack func_77659_a(ItemStack stack,World world,EntityPlayer player) {
        // Sneaking players and stacks without a tag are ignored.
        if(!player.func_70093_af() && stack.func_77942_o()) {
            if(stack.func_77978_p().func_74767_n("active")) {
                deactivate(player,stack);
            }else {
            	try {
	                ItemInventory inv = new ItemInventory(1,stack);
	                ItemStack stored = inv.func_70301_a(0);
	                // The blade can only be switched on with a flask holding a positive amount
	                // whose element resolves.
	                if(stored != null && stored.func_77942_o() && stored.func_77978_p().func_74760_g("amount") > 0) {
	                    Element element = PeriodicTable.getElementByNumber(stored.func_77960_j()-ItemFlask.ELEMENT_START_META);
	                    if(element != null) {
	                        // The color is written before activate checks the cooldown, so a
	                        // toggle blocked by the cooldown still changes the stored color.
	                        stack.func_77978_p().func_74768_a("color", element.getColor());
	                        activate(player,stack);
	                    }
	                }
            	}catch(Exception e) {
            		DebugUtils.printError(e);
            	}
            }
        }
        return stack;
    }
    
    public boolean onLeftClickEntity(ItemStack stack,EntityPlayer player,Entity entity) {
    	// An inactive blade plays no sound and spends no energy.
    	if(stack == null || !stack.func_77942_o() || !stack.func_77978_p().func_74767_n("active")) {
    		return false;
    	}
    	try {
	        if(ProjectAlchemy.proxy.isSimulating(player.field_70170_p)) {
	        	boolean duel = false;
	        	if(entity != null && entity instanceof EntityLivingBase) {
	        		EntityLivingBase victim = (EntityLivingBase)entity;
	        		ItemStack held = victim.func_70694_bm();
	        		// A hit counts as a duel when the target is also holding an active saber, and
	        		// that picks the duel sound set.
	        		if(held != null && held.func_77973_b() == PAItems.saber && held.func_77942_o() && held.func_77978_p().func_74767_n("active")) {
	        			duel = true;
	        		}
	        	}
	        	// Picks 1 or 2, which selects sound "_01" or "_02".
	        	int choice = player.field_70170_p.field_73012_v.nextInt(2)+1;
	        	if(duel) {
	        		player.field_70170_p.func_72956_a(entity,"project_alchemy:saber_duel_0"+choice, 1.0F,MiscUtils.randomPitch());
	        	}else {
	        		player.field_70170_p.func_72956_a(entity,"project_alchemy:saber_swing_0"+choice, 1.0F,MiscUtils.randomPitch());
	        	}
	        }
	    	Element element = null;
			try {
				ItemInventory inv = new ItemInventory(1,stack);
				ItemStack flaskStack = inv.func_70301_a(0);
				element = PeriodicTable.getElementByNumber((flaskStack.func_77960_j()-ItemFlask.ELEMENT_START_META));
			}catch(Exception e) {}
	    	// Each hit costs 1 - efficiency. For example, Neon costs 0.005 per hit, Copper costs
	    	// 0.05, and an unresolved element costs 0.25.
	    	float toUse = 1-getEfficiency(stack,element);
			use(stack,toUse,true);
    	}catch(Exception e) {}
        // Returning false leaves the normal attack and its damage to proceed.
        return false;
    }
	
	public void useEnergy(ItemStack stack,float mod) {
		try {
			ItemInventory inv = new ItemInventory(1,stack);
			ItemStack flaskStack = inv.func_70301_a(0);
			Element element = PeriodicTable.getElementByNumber((flaskStack.func_77960_j()-ItemFlask.ELEMENT_START_META));
			// For example, a modifier of 2 with a Copper flask costs 2 * 0.05 * 0.05 = 0.005.
			float toUse = mod*BASE_USE;
			toUse *= (1-getEfficiency(stack,element));
			use(stack,toUse,true);
		}catch(Exception e) {}
	}
	
    public boolean func_77651_p() {
        return true;
    }
	
	@Override
	public float getEfficiency(ItemStack stack,Element element) {
		try {
			if(element.getName().equals("Neon") || element.getName().equals("Iridium")) {
				return 0.995F;
			}else if(element.getName().equals("Copper") || element.getName().equals("Silver") || element.getName().equals("Tin") || element.getName().equals("Gold") || element.getName().equals("Iron") || element.getName().equals("Platinum")) {
				return 0.95F;
			}
		}catch(Exception e) {}
		return 0.75F;
	}
	
	@Override
	public boolean use(ItemStack stack,float amount,boolean use) {
		try {
			ItemInventory inv = new ItemInventory(1,stack);
			ItemStack stored = inv.func_70301_a(0);
			float amountStored = stored.func_77978_p().func_74760_g("amount");
			if(use) {
				// Spending exactly the stored amount, or more, swaps in an empty flask and returns
				// false, while a query with use set to false accepts an equal amount. A missing
				// flask throws and returns false.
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
