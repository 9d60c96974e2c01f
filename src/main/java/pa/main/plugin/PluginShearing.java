/*
 * Lets players shear cows, chickens and pigs with vanilla shears or an IC2 chainsaw. The animal is
 * replaced by a matching "cold" entity that copies its position, rotation, health, fall distance,
 * air, burning state and mod data, and a resource drops: leather, feathers or bacon. On each
 * server update an ISheared entity is asked whether to revert and is swapped for the entity it
 * supplies. hasLoaded reports whether preInit has run.
 */
package pa.main.plugin;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.EntityRegistry;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemShears;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.EntityInteractEvent;

import pa.api.ISheared;
import pa.data.PAItems;
import pa.entity.EntityColdChicken;
import pa.entity.EntityColdCow;
import pa.entity.EntityColdPig;
import pa.item.ItemResource;
import pa.main.ProjectAlchemy;
import pa.main.integration.IC2Integration;
import pa.util.EntityUtils;
import pa.util.ItemUtils;
import pa.util.debug.DebugUtils;

public class PluginShearing extends Plugin
{
    /**
     * Set by preInit and read through hasLoaded, so other code can tell whether shearing is
     * active.
     */
    protected static boolean loaded = false;
    
    public static boolean hasLoaded()
    {
        return loaded;
    }
    
    @Override
    public void preInit()
    {
        MinecraftForge.EVENT_BUS.register(this);
        loaded = true;
    }
    
    @Override
    public void init()
    {
        // The three cold variants share one setup: ids come from the proxy, with tracking range
        // 40, update frequency 1 and velocity updates sent.
        EntityRegistry.registerModEntity(EntityColdCow.class, "entityColdCow", ProjectAlchemy.proxy.getEntityID(), ProjectAlchemy.INSTANCE, 40, 1, true);
        EntityRegistry.registerModEntity(EntityColdChicken.class, "entityColdChicken", ProjectAlchemy.proxy.getEntityID(), ProjectAlchemy.INSTANCE, 40, 1, true);
        EntityRegistry.registerModEntity(EntityColdPig.class, "entityColdPig", ProjectAlchemy.proxy.getEntityID(), ProjectAlchemy.INSTANCE, 40, 1, true);
    }
    
    @SubscribeEvent
    public void handleShear(EntityInteractEvent event)
    {
        // isServer is false when the event or the player is null, so the test below fails without
        // touching the world.
        boolean isServer = (event != null && event.entityPlayer != null) ? ProjectAlchemy.proxy.isSimulating(event.entityPlayer.field_70170_p) : false;
        
        if (event != null && event.entityPlayer != null && event.target != null &&
                isHoldingShears(event.entityPlayer) && isShearable(event.target) && isServer)
        {
            NBTTagCompound data = EntityUtils.getModComp(event.target);
            EntityAnimal animal = null;
            ItemStack toolStack = event.entityPlayer.func_71045_bC();
            
            if (event.target instanceof EntityAnimal && ((EntityAnimal)event.target).func_70874_b() < 0)
                return; // Skip baby animals
            
            boolean valid = false;
            try
            {
                // The exact class name is compared, so subclasses fail even though isShearable
                // accepted them. A mooshroom, which extends EntityCow, cannot be sheared.
                String name = event.target.getClass().getCanonicalName();
                if (name.equals(EntityCow.class.getCanonicalName()) || name.equals(EntityPig.class.getCanonicalName()) || name.equals(EntityChicken.class.getCanonicalName()))
                    valid = true;
            }
            catch (Exception e){DebugUtils.printError(e);}
            if (!valid)
                return;
            
            // Chainsaws must pay energy before the animal is swapped. If they can't, the
            // interaction does nothing.
            if (IC2Integration.isChainsaw(toolStack) && !IC2Integration.useEnergy(toolStack, event.entityPlayer))
                return;
            
            // The cold type is picked with instanceof, but after the name check only the three
            // exact vanilla classes reach this point.
            if (event.target instanceof EntityCow)
                animal = new EntityColdCow(event.target.field_70170_p);
            else if (event.target instanceof EntityChicken)
                animal = new EntityColdChicken(event.target.field_70170_p);
            else if (event.target instanceof EntityPig)
                animal = new EntityColdPig(event.target.field_70170_p);
            
            if (animal != null)
            {
                // The new animal is copied from the old one in place: position and rotation,
                // health, fall distance, air, and a 1 second burn if the old one was on fire.
                animal.func_70080_a(event.target.field_70165_t, event.target.field_70163_u, event.target.field_70161_v, 
                        event.target.field_70177_z, event.target.field_70125_A);
                
                animal.func_70606_j(((EntityLivingBase)event.target).func_110143_aJ());
                animal.field_70143_R = event.target.field_70143_R;
                animal.func_70050_g(event.target.func_70086_ai());
                if (event.target.func_70027_ad())
                    animal.func_70015_d(1); // Set on fire for 1 second
                
                // The mod compound is stored under "project_alchemy" in the new entity's data, so
                // mod state survives the swap.
                data = EntityUtils.getModComp(event.target);
                animal.getEntityData().func_74782_a("project_alchemy", data);
                
                // The old entity is removed before the new one is spawned, so the two never appear
                // together.
                event.target.field_70170_p.func_72900_e(event.target);
                animal.field_70170_p.func_72838_d(animal);
                
                if (animal instanceof ISheared)
                    ((ISheared)animal).setFleeing();
                
                // Register a tiny hit on the new animal, then restore the lost health
                animal.func_70097_a(DamageSource.field_76377_j, 0.25F);
                animal.func_70691_i(0.25F);
            }
            
            // getShearItem gives a non-null stack for each of the three classes, so the drop and
            // the tool wear always follow a swap.
            ItemStack result = this.getShearItem(event.target);
            if (result != null)
            {
                int fortune = EnchantmentHelper.func_77506_a(Enchantment.field_77346_s.field_77352_x, event.entityPlayer.func_71045_bC());
                EnchantmentHelper.func_77506_a(Enchantment.field_77347_r.field_77352_x, event.entityPlayer.func_71045_bC());
                // The base count comes from the shear item plus nextInt(3 + fortune). For leather
                // at level 0 that is 1 plus 0 to 2, giving 1 to 3 items.
                int amount = result.field_77994_a + event.entityPlayer.func_70681_au().nextInt(3 + fortune);
                
                event.entityPlayer.field_70170_p.func_72956_a(event.target, "mob.sheep.shear", 1.0F, 1.0F);
                // Only the item and count go into the dropped stack, and it spawns at the old
                // animal's position.
                ItemUtils.dropItem(new ItemStack(result.func_77973_b(), amount), event.target.field_70170_p, 
                        event.target.field_70165_t, event.target.field_70163_u, event.target.field_70161_v);
                
                // Shears lose one durability unless the player is in creative mode. Chainsaws are
                // skipped because they paid energy above.
                if (toolStack != null && !event.entityPlayer.field_71075_bZ.field_75098_d && 
                        !IC2Integration.isChainsaw(toolStack))
                    toolStack.func_77972_a(1, event.entityPlayer);
            }
        }
    }
    
    /**
     * Reverts ISheared entities on the server: when shouldRevert is true, the replacement gets the
     * same "project_alchemy" mod data, the sheared entity is removed and the replacement is
     * spawned.
     */
    @SubscribeEvent
    public void handleRevertCheck(LivingEvent.LivingUpdateEvent event)
    {
        if (event == null || !(event.entityLiving instanceof ISheared) || !ProjectAlchemy.proxy.isSimulating(event.entityLiving.field_70170_p))
            return;
        
        if (((ISheared)event.entityLiving).shouldRevert())
        {
            EntityLivingBase replacement = ((ISheared)event.entityLiving).getReplacement();
            NBTTagCompound data = EntityUtils.getModComp(event.entityLiving);
            
            if (replacement != null)
                replacement.getEntityData().func_74782_a("project_alchemy", data);
            // The sheared entity is removed even when getReplacement returns null, in which case
            // nothing is spawned.
            event.entityLiving.field_70170_p.func_72900_e(event.entityLiving);
            
            if (replacement != null)
                replacement.field_70170_p.func_72838_d(replacement);
        }
    }
    
    /**
     * Gives the base drop: 1 leather, 1 feather, or 2 raw bacon from the mod's resource item. Any
     * other entity gives null.
     */
    protected ItemStack getShearItem(Entity entity)
    {
        ItemStack result = null;
        
        if (entity instanceof EntityCow)
            result = new ItemStack(Items.field_151116_aA); // LEATHER
        else if (entity instanceof EntityChicken)
            result = new ItemStack(Items.field_151008_G); // FEATHER
        else if (entity instanceof EntityPig)
            result = new ItemStack(PAItems.resource, 2, ItemResource.RAW_BACON_META);
        return result;
    }
    
    /**
     * The test uses instanceof, so subclasses of the three animals pass here.
     */
    protected boolean isShearable(Entity entity)
    {
        if (entity != null && (entity instanceof EntityCow || entity instanceof EntityChicken || entity instanceof EntityPig))
            return true;
        return false;
    }
    
    /**
     * A null player counts as not holding shears. Vanilla shears and IC2 chainsaws are both
     * accepted.
     */
    protected boolean isHoldingShears(EntityPlayer player)
    {
        ItemStack heldItem = player != null ? player.func_71045_bC() : null;
        
        if (heldItem != null && (heldItem.func_77973_b() instanceof ItemShears ||
                IC2Integration.isChainsaw(heldItem)))
            return true;
        return false;
    }
}
