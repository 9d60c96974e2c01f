/*
 * Adds a saber item and the event handlers that give it effects in combat, on drops and on
 * zombies. postInit registers its alchemy recipe. Damage to a holder of an active saber is
 * blocked. When Config.forceSmeltDrops is set, mobs killed by a saber holder drop smelted items.
 * Zombies may be given a saber flagged "fakeSaber" that switches on and off as they gain and lose
 * a target, and that turns into a stick if dropped. On the non-simulating side, active player
 * sabers are tracked in sabers as light sources when DynamicLights is loaded.
 */
package pa.main.plugin;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import pa.alchemy.AlchemyUtil;
import pa.alchemy.CompoundData;
import pa.alchemy.PeriodicTable;
import pa.alchemy.RecipeBook;
import pa.api.alchemy.Element;
import pa.api.inventory.ItemInventory;
import pa.data.PAItems;
import pa.item.ItemFlask;
import pa.item.tool.ItemSaber;
import pa.main.Config;
import pa.main.ProjectAlchemy;
import pa.main.integration.SaberLightSource;
import pa.util.EntityUtils;
import pa.util.MiscUtils;
import pa.util.debug.DebugUtils;

public class PluginSaber extends Plugin
{
    /**
     * Light sources keyed by the holder's func_70005_c_ name. An entry is added only after add()
     * returns true and removed only after remove() returns true, so a failed call is tried again
     * on the next update.
     */
    public static ConcurrentHashMap<String, SaberLightSource> sabers = new ConcurrentHashMap();
    
    @Override
    public void preInit()
    {
        // The item is created here so PAItems.saber exists before postInit builds its recipe and
        // before zombieWield hands sabers out.
        PAItems.saber = new ItemSaber();
        MinecraftForge.EVENT_BUS.register(this);
        FMLCommonHandler.instance().bus().register(this);
    }
    
    @Override
    public void postInit()
    {
        // Items passed to the recipe book as the saber recipe's discovery items.
        ArrayList<ItemStack> discoveryItems = new ArrayList();
        discoveryItems.add(new ItemStack(Items.field_151114_aO)); // Glowstone Dust
        discoveryItems.add(new ItemStack(Blocks.field_150426_aN)); // Glowstone
        discoveryItems.add(new ItemStack(Blocks.field_150379_bu)); // Redstone Lamp
        // The composition merges the redstone ingredients requested with 48 and the glowstone
        // ingredients requested with 16, then adds 32 Iron on top.
        RecipeBook.addRecipe(new ItemStack(PAItems.saber), 
                AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.redstone.getIngredients(48), CompoundData.glowstone.getIngredients(16)), "Iron", 32),
                "obvious_star_wars_reference", discoveryItems);
        
        // Runs after the recipe is registered; handleSaberLighting depends on whatever setup this
        // performs.
        SaberLightSource.loadReflection();
    }
    
    /**
     * Blocks damage to any living entity whose held stack is a saber tagged "active". Only
     * projectile hits and hits from an EntityLiving that also holds an active saber are blocked;
     * all other damage passes through unchanged.
     */
    @SubscribeEvent
    public void handleDefend(LivingHurtEvent event)
    {
        if (event == null || event.entityLiving == null || event.source == null)
            return;
        
        try
        {
            ItemStack heldStack = event.entityLiving.func_70694_bm();
            
            // Checking func_77942_o first keeps func_77978_p from being read on a stack that has
            // no tag.
            if (heldStack == null || !(heldStack.func_77973_b() instanceof ItemSaber) ||
                    !heldStack.func_77942_o() || !heldStack.func_77978_p().func_74767_n("active"))
                return;
            
            boolean protect = false;
            
            if (event.source.func_76352_a())
                protect = true;
            // A sword clash: the attacker's held stack must pass the same active-saber test the
            // defender's passed above.
            if (event.source.func_76346_g() != null && event.source.func_76346_g() instanceof EntityLiving)
            {
                EntityLiving douchebag = (EntityLiving)event.source.func_76346_g();
                ItemStack doucheStack = douchebag.func_70694_bm();
                if (doucheStack != null && doucheStack.func_77973_b() instanceof ItemSaber &&
                        doucheStack.func_77942_o() && doucheStack.func_77978_p().func_74767_n("active"))
                    protect = true;
            }
            
            if (protect)
            {
                // The clash sound plays at the defender, and then the hit is zeroed, cancelled and
                // denied in one step.
                event.entityLiving.field_70170_p.func_72956_a(event.entityLiving, "project_alchemy:saber_duel_01", 1.0F, MiscUtils.randomPitch());
                event.ammount = 0;
                event.setCanceled(true);
                event.setResult(Event.Result.DENY);
            }
        }
        catch (Exception e){DebugUtils.printError(e);}
    }
    
    /**
     * Replaces each drop with its furnace result when the killer's held stack is an active saber.
     */
    @SubscribeEvent
    public void smeltSaberDrops(LivingDropsEvent event)
    {
        // The handler runs only when Config.forceSmeltDrops is on and only on the simulating side,
        // so drops are changed once.
        if (!Config.forceSmeltDrops || event == null || event.entityLiving == null || 
                !ProjectAlchemy.proxy.isSimulating(event.entityLiving.field_70170_p))
            return;
        
        try
        {
            if (event.source == null || event.source.func_76364_f() == null ||
                    !(event.source.func_76364_f() instanceof EntityLivingBase))
                return;
            
            // The item is read from the held stack of the source's func_76346_g entity.
            ItemStack heldStack = ((EntityLivingBase)event.source.func_76346_g()).func_70694_bm();
            
            if (heldStack == null || !(heldStack.func_77973_b() instanceof ItemSaber) ||
                    !heldStack.func_77942_o() || !heldStack.func_77978_p().func_74767_n("active"))
                return;
            
            if (event.drops == null || event.drops.size() <= 0)
                return;
            for (int i = 0; i < event.drops.size(); ++i)
            {
                // Each drop has its own try, so one drop that throws leaves the rest still
                // processed.
                try
                {
                    if (event.drops.get(i) != null)
                    {
                        ItemStack dropStack = event.drops.get(i).func_92059_d();
                        if (dropStack != null)
                        {
                            // The lookup and the replacement both use copies, so the registered
                            // furnace output stack is never changed. The new stack takes the
                            // output's size: a drop of 3 items whose recipe yields 1 becomes a
                            // single item.
                            ItemStack smeltStack = FurnaceRecipes.func_77602_a().func_151395_a(dropStack.func_77946_l());
                            if (smeltStack != null)
                                event.drops.get(i).func_92058_a(smeltStack.func_77946_l());
                        }
                    }
                }
                catch (Exception e){}
            }
        }
        catch (Exception e){DebugUtils.printError(e);}
    }
    
    /**
     * Stops players from looting zombie sabers. When a zombie holding a tagged saber dies, any
     * dropped saber whose tag has "fakeSaber" is swapped for a stick.
     */
    @SubscribeEvent
    public void zombieDrop(LivingDropsEvent event)
    {
        if (event == null || event.entityLiving == null || 
                !ProjectAlchemy.proxy.isSimulating(event.entityLiving.field_70170_p))
            return;
        
        try
        {
            if (event.entityLiving instanceof EntityZombie && event.entityLiving.func_70694_bm() != null)
            {
                EntityZombie zombie = (EntityZombie)event.entityLiving;
                ItemStack heldItem = zombie.func_70694_bm();
                
                if (heldItem.func_77973_b() instanceof ItemSaber && heldItem.func_77942_o() 
                        && event.drops.size() > 0)
                {
                    for (int i = 0; i < event.drops.size(); ++i)
                    {
                        ItemStack dropStack = event.drops.get(i).func_92059_d();
                        if (dropStack != null && dropStack.func_77973_b() instanceof ItemSaber &&
                                dropStack.func_77942_o() && dropStack.func_77978_p().func_74767_n("fakeSaber"))
                            event.drops.get(i).func_92058_a(new ItemStack(Items.field_151055_y)); // Stick
                    }
                }
            }
        }
        catch(Exception e){}
    }
    
    /**
     * Runs every update for zombies on the simulating side. It gives a zombie at most one chance
     * at a saber, switches the saber on or off to follow whether the zombie has an attack target,
     * and plays a hum while it is on.
     */
    @SubscribeEvent
    public void zombieWield(LivingEvent.LivingUpdateEvent event)
    {
        if (event == null || event.entityLiving == null || 
                !ProjectAlchemy.proxy.isSimulating(event.entityLiving.field_70170_p))
            return;
        
        try
        {
            if (event.entityLiving instanceof EntityZombie)
            {
                NBTTagCompound comp = EntityUtils.getModComp(event.entityLiving);
                
                // The roll passes when nextFloat() lands in the top forceAwakenChance of [0,1).
                // With a chance of 0.1, values from 0.9 up to 1.0 pass, which is a 10% chance. A
                // zombie that already holds something never rolls.
                if (!comp.func_74767_n("triedAwaken") && event.entityLiving.func_70694_bm() == null && Config.theForceAwakens 
                        && event.entityLiving.func_70681_au().nextFloat() >= 1.0F - Config.forceAwakenChance)
                {
                    ItemStack saber = new ItemStack(PAItems.saber);
                    ((ItemSaber)saber.func_77973_b()).initCompound(saber);
                    saber.func_77978_p().func_74757_a("fakeSaber", true);
                    
                    Element[] elements =
                    {
                        PeriodicTable.Platinum, PeriodicTable.Gold, PeriodicTable.Nitrogen, 
                        PeriodicTable.Silicon, PeriodicTable.Carbon, PeriodicTable.Neon
                    };
                    // One of the six elements is picked uniformly with the world's random, and it
                    // decides which force flask the saber carries.
                    Element chosen = elements[event.entityLiving.field_70170_p.field_73012_v.nextInt(elements.length)];

                    ItemInventory inv = new ItemInventory(1, saber);
                    // The flask's metadata is ELEMENT_START_META plus the chosen element's number,
                    // and its amount starts at ItemFlask.FLASK_AMOUNT.
                    ItemStack flaskStack = new ItemStack(PAItems.forceFlask, 1, ItemFlask.ELEMENT_START_META + chosen.getNumber());
                    flaskStack.func_77982_d(new NBTTagCompound());
                    flaskStack.func_77978_p().func_74776_a("amount", ItemFlask.FLASK_AMOUNT);
                    inv.func_70299_a(0, flaskStack);
                    // The flask is put in slot 0 of the saber's one-slot inventory, and save() is
                    // called so it stays with the saber stack.
                    inv.save();
                    
                    // Slot 0 is the held item.
                    event.entityLiving.func_70062_b(0, saber);
                }
                else
                    comp.func_74757_a("triedAwaken", true);
                
                ItemStack heldStack = event.entityLiving.func_70694_bm();
                
                if (heldStack == null || !(heldStack.func_77973_b() instanceof ItemSaber) || !heldStack.func_77942_o())
                    return;
                
                EntityZombie zombie = (EntityZombie)event.entityLiving;
                boolean chasing = zombie.func_70638_az() != null;
                // active holds the state from before the toggle below, so the hum block further
                // down follows last tick's state.
                boolean active = heldStack.func_77978_p().func_74767_n("active");
                
                if (chasing)
                {
                    if (!active)
                    {
                        ItemInventory inv = new ItemInventory(1, heldStack);
                        ItemStack flaskStack = inv.func_70301_a(0);
                        // A saber turns on only if slot 0 holds a flask with an amount above zero,
                        // so an empty flask leaves the zombie with an inactive saber.
                        if (flaskStack != null && flaskStack.func_77942_o() && flaskStack.func_77978_p().func_74760_g("amount") > 0)
                        {
                            heldStack.func_77978_p().func_74757_a("active", true);
                            zombie.field_70170_p.func_72956_a(zombie, "project_alchemy:saber_on", 1.0F, MiscUtils.randomPitch());
                        }
                    }
                }
                else
                {
                    if (active)
                    {
                        heldStack.func_77978_p().func_74757_a("active", false);
                        zombie.field_70170_p.func_72956_a(zombie, "project_alchemy:saber_off", 1.0F, MiscUtils.randomPitch());
                    }
                }
                
                // saberTime is stored in the zombie's mod compound and goes up once per update
                // while the saber is active. It plays the hum at half volume on every 35th update,
                // then starts again from 0.
                if (active)
                {
                    int saberTime = comp.func_74762_e("saberTime");
                    if (++saberTime >= 35)
                    {
                        saberTime = 0;
                        zombie.field_70170_p.func_72956_a(zombie, "project_alchemy:saber_hum", 0.5F, 1.0F);
                    }
                    comp.func_74768_a("saberTime", saberTime);
                }
            }
        }
        catch (Exception e){DebugUtils.printError(e);}
    }
    
    /**
     * Keeps a player's light source in sabers in step with whether the player's held saber is
     * active. It runs only on the non-simulating side and only when the DynamicLights mod is
     * loaded.
     */
    @SubscribeEvent
    public void handleSaberLighting(LivingEvent.LivingUpdateEvent event)
    {
        if (event == null || event.entityLiving == null ||
                !(event.entityLiving instanceof EntityPlayer) || ProjectAlchemy.proxy.isSimulating(event.entityLiving.field_70170_p))
            return;
        
        if (!Loader.isModLoaded("DynamicLights"))
            return;
        
        ItemStack heldStack = event.entityLiving.func_70694_bm();
        boolean active = false;
        
        if (heldStack != null && heldStack.func_77973_b() instanceof ItemSaber &&
                heldStack.func_77942_o() && heldStack.func_77978_p().func_74767_n("active"))
            active = true;
        
        if (active)
        {
            if (!sabers.containsKey(event.entityLiving.func_70005_c_()))
            {
                SaberLightSource source = new SaberLightSource(event.entityLiving);
                // The source is stored only when add() succeeds, so a failed add is tried again on
                // the next update.
                if (source.add())
                    sabers.put(event.entityLiving.func_70005_c_(), source);
            }
        }
        else
        {
            if (sabers.containsKey(event.entityLiving.func_70005_c_()))
            {
                SaberLightSource source = sabers.get(event.entityLiving.func_70005_c_());
                // The entry is kept until remove() succeeds, so the light is retried rather than
                // forgotten.
                if (source != null && source.remove())
                    sabers.remove(event.entityLiving.func_70005_c_());
            }
        }
    }
}
