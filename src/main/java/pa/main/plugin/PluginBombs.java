/*
 * Adds bomb and torch ammunition to vanilla bows, and sets up the bomb item, the EntityBomb entity
 * and their alchemy data and recipes. setArrow runs when a bow is drawn. It checks the bow's mode
 * and the inventory, then enters the player in shootingPlayers. worldTick counts the hold each
 * tick and can explode a bomb held too long. releaseArrow takes the player out of that map, spawns
 * its own arrow tagged with a fuse or a torch flag, and records it in bombArrows. arrowUpdate and
 * bombArrowed then settle each recorded arrow: it explodes, places or drops a torch, or acts on
 * the entity it hit.
 */
package pa.main.plugin;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;
import net.minecraftforge.oredict.OreDictionary;

import pa.alchemy.AlchemyData;
import pa.alchemy.AlchemyUtil;
import pa.alchemy.RecipeBook;
import pa.data.PAItems;
import pa.entity.BombExplosion;
import pa.entity.EntityBomb;
import pa.item.ItemBomb;
import pa.main.Config;
import pa.main.ProjectAlchemy;
import pa.util.EntityUtils;
import pa.util.ItemUtils;
import pa.util.MiscUtils;
import pa.util.debug.DebugUtils;

/**
 * Bow add-on that fires bombs or torches on arrows. The bow's "pa_mode" NBT value picks the mode:
 * MODE_BOMB or MODE_TORCH. shootingPlayers maps a drawing player's name to a count of server
 * ticks. bombArrows holds launched arrows that are still being watched.
 */
public class PluginBombs extends Plugin
{
    public static final int MODE_BOMB = 1;
    public static final int MODE_TORCH = 2;

    /**
     * setArrow marks nobody for this value or for any mode other than MODE_BOMB and MODE_TORCH.
     * worldTick and releaseArrow treat every mode except MODE_TORCH as bomb mode.
     */
    public static final int MODE_NONE = 0;
    /**
     * Block-and-metadata stacks that isItemSpecial matches against. It is filled by
     * vanillaSupport, and while it is empty isItemSpecial returns false without trying the ore
     * dictionary.
     */
    private static ArrayList<ItemStack> specialBlocks = new ArrayList();
    /**
     * Watched arrows in launch order, read and changed from the server tick and the hurt event. An
     * entry leaves only in arrowUpdate, when its arrow settles, or in bombArrowed, when its arrow
     * hits a living entity.
     */
    private static ArrayList<PluginBombs.ArrowData> bombArrows = new ArrayList();
    /**
     * Keyed by player name, so there is one entry per player, and drawing again resets the count
     * to 0. An entry leaves when the bow is released or no longer held, or when the held bomb
     * explodes.
     */
    private static ConcurrentHashMap<String, Integer> shootingPlayers = new ConcurrentHashMap();

    /**
     * vanillaSupport fills specialBlocks first. The bomb item is created before EntityBomb is
     * registered with an ID from the proxy, tracking range 40, update frequency 1 and velocity
     * updates on.
     */
    @Override
    public void preInit()
    {
        vanillaSupport();
        PAItems.bomb = new ItemBomb();
        EntityRegistry.registerModEntity(EntityBomb.class, "pa_entity_zelda_bomb", ProjectAlchemy.proxy.getEntityID(), ProjectAlchemy.INSTANCE, 40, 1, true);
        // Both buses are needed. The arrow and hurt events arrive on the Forge bus, while
        // TickEvent is posted on the FML bus, so without the second registration worldTick and
        // arrowUpdate would never run.
        MinecraftForge.EVENT_BUS.register(this);
        FMLCommonHandler.instance().bus().register(this);
    }

    @Override
    public void postInit()
    {
        // The plain bomb's elements are those of Items.field_151059_bz taken with factor 0.25F,
        // plus 1.75F of Oxygen. The metadata 1 bomb on the next line takes the plain bomb's
        // elements with factor 4.0F.
        AlchemyData.add(new ItemStack(PAItems.bomb), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151059_bz), 0.25F), "Oxygen", 1.75F));
        AlchemyData.add(new ItemStack(PAItems.bomb, 1, 1), AlchemyUtil.getElements(new ItemStack(PAItems.bomb), 4.0F));
        // The same three candidate stacks are passed to both recipe derivations.
        ArrayList<ItemStack> chances = new ArrayList();
        chances.add(new ItemStack(PAItems.bomb));
        chances.add(new ItemStack(PAItems.bomb, 1, 1));
        chances.add(new ItemStack(Items.field_151059_bz));
        RecipeBook.addAndDeriveRecipe(new ItemStack(PAItems.bomb), "zelda_bomb", chances);

        // The metadata 1 bomb gets a recipe only when Config.superBombsEnabled is set, but its
        // alchemy data is added either way.
        if (Config.superBombsEnabled)
        {
            RecipeBook.addAndDeriveRecipe(new ItemStack(PAItems.bomb, 1, 1), "zelda_super_bomb", chances);
        }
    }

    /**
     * Appends eight fixed vanilla blocks to specialBlocks, each as a one-item stack built from the
     * block alone with no metadata given. preInit calls it once.
     */
    public static void vanillaSupport()
    {
        specialBlocks.add(new ItemStack(Blocks.field_150366_p));
        specialBlocks.add(new ItemStack(Blocks.field_150365_q));
        specialBlocks.add(new ItemStack(Blocks.field_150352_o));
        specialBlocks.add(new ItemStack(Blocks.field_150369_x));
        specialBlocks.add(new ItemStack(Blocks.field_150482_ag));
        specialBlocks.add(new ItemStack(Blocks.field_150450_ax));
        specialBlocks.add(new ItemStack(Blocks.field_150439_ay));
        specialBlocks.add(new ItemStack(Blocks.field_150449_bY));
    }

    /**
     * Returns true when the block at x, y, z, turned into a stack with its metadata, matches a
     * specialBlocks entry under ItemStack.func_77989_b. Failing that, it returns true when the
     * block's ore dictionary name starts with "ore". A null world or an empty list gives false.
     * Any exception is logged through DebugUtils and also gives false.
     */
    public static boolean isItemSpecial(World world, int x, int y, int z)
    {
        try
        {
            if (specialBlocks == null || specialBlocks.size() < 1 || world == null)
            {
                return false;
            }
            else
            {
                Block block = world.func_147439_a(x, y, z);
                int meta = world.func_72805_g(x, y, z);
                ItemStack checkStack = new ItemStack(block, 1, meta);
                Iterator iterator = specialBlocks.iterator();

                ItemStack listedStack;

                // Each pass takes one list entry, and the loop exits to the return true below as
                // soon as func_77989_b matches. The ore dictionary is consulted only after the
                // whole list has been tried without a match; a null name there gives false.
                do
                {
                    if (!iterator.hasNext())
                    {
                        // Not in the list; fall back to the ore dictionary
                        String checkName = OreDictionary.getOreName(OreDictionary.getOreID(checkStack));

                        if (checkName != null)
                        {
                            if (checkName.startsWith("ore"))
                            {
                                return true;
                            }
                        }

                        return false;
                    }

                    listedStack = (ItemStack)iterator.next();
                }
                while (!ItemStack.func_77989_b(checkStack, listedStack));

                return true;
            }
        }
        catch (Exception e)
        {
            DebugUtils.printError(e);
            return false;
        }
    }

    /**
     * When a player draws a bow that carries NBT, decides whether this draw is a bomb or torch
     * shot and, if so, enters the player in shootingPlayers with count 0. Nothing is marked unless
     * at least one Items.field_151032_g stack is found or the capabilities flag is set. Ammunition
     * is only looked for here, never taken; releaseArrow consumes it.
     */
    @SubscribeEvent
    public void setArrow(ArrowNockEvent event)
    {
        if (event != null && event.entityPlayer != null)
        {
            if (ProjectAlchemy.proxy.isSimulating(event.entityPlayer.field_70170_p))
            {
                ItemStack bowStack = event.entityPlayer.func_71045_bC();

                if (bowStack != null && bowStack.func_77973_b() instanceof ItemBow && bowStack.func_77942_o())
                {
                    // The mode is the bow's "pa_mode" NBT integer, read only after func_77942_o
                    // has passed.
                    int mode = bowStack.func_77978_p().func_74762_e("pa_mode");
                    // All three flags start from the same capabilities flag field_75098_d. When it
                    // is set, the inventory scans below cannot change the outcome, so only the
                    // mode and Config.bombArrows decide.
                    boolean hasArrows = event.entityPlayer.field_71075_bZ.field_75098_d;
                    boolean hasBombs = event.entityPlayer.field_71075_bZ.field_75098_d;
                    boolean hasTorches = event.entityPlayer.field_71075_bZ.field_75098_d;

                    for (int i = 0; i < event.entityPlayer.field_71071_by.func_70302_i_(); ++i)
                    {
                        ItemStack invStack = event.entityPlayer.field_71071_by.func_70301_a(i);

                        if (invStack != null && invStack.func_77973_b() == Items.field_151032_g && invStack.field_77994_a > 0)
                        {
                            hasArrows = true;
                            break;
                        }
                    }

                    if (!hasArrows)
                    {
                        return;
                    }

                    int j;
                    ItemStack invStack;

                    for (j = 0; j < event.entityPlayer.field_71071_by.func_70302_i_(); ++j)
                    {
                        invStack = event.entityPlayer.field_71071_by.func_70301_a(j);

                        if (invStack != null && invStack.func_77973_b() == PAItems.bomb)
                        {
                            // Only metadata 0 bombs count, so a metadata 1 bomb alone does not
                            // enable bomb mode.
                            if (invStack.func_77960_j() == 0)
                            {
                                hasBombs = true;
                                break;
                            }
                        }
                    }

                    for (j = 0; j < event.entityPlayer.field_71071_by.func_70302_i_(); ++j)
                    {
                        invStack = event.entityPlayer.field_71071_by.func_70301_a(j);

                        if (invStack != null && invStack.func_77973_b() == Item.func_150898_a(Blocks.field_150478_aa))
                        {
                            hasTorches = true;
                            break;
                        }
                    }

                    // For example, MODE_BOMB with a plain bomb in the inventory and
                    // Config.bombArrows set plays the fuse sound and marks the player. MODE_TORCH
                    // with a torch marks the player silently. A missing bomb or torch leaves the
                    // player unmarked, and releaseArrow then leaves the shot to the bow.
                    switch (mode)
                    {
                        case MODE_BOMB:
                            if (hasBombs && Config.bombArrows)
                            {
                                event.entityPlayer.field_70170_p.func_72956_a(event.entityPlayer, "project_alchemy:bombFuse", 2.0F, 1.0F);
                                // Putting 0 also restarts the count for a player who was already
                                // marked.
                                shootingPlayers.put(event.entityPlayer.func_70005_c_(), 0);
                            }

                            break;

                        case MODE_TORCH:
                            if (hasTorches)
                            {
                                shootingPlayers.put(event.entityPlayer.func_70005_c_(), 0);
                            }

                    }
                }
            }
        }
    }

    /**
     * Counts up each marked player's hold time. A bomb held for Config.bombFuseTime ticks
     * explodes at the player. Players no longer holding a bow are dropped from the map.
     */
    @SubscribeEvent
    public void worldTick(TickEvent.ServerTickEvent event)
    {
        if (event != null && event.side != Side.CLIENT)
        {
            if (event.phase == TickEvent.Phase.START)
            {
                if (shootingPlayers.size() > 0)
                {
                    try
                    {
                        // The loop walks the ConcurrentHashMap keys while updating and removing
                        // entries. Its iterator is weakly consistent, so these changes during the
                        // walk are allowed.
                        Iterator iter = shootingPlayers.keySet().iterator();

                        while (iter.hasNext())
                        {
                            String name = (String)iter.next();
                            // A player marked with 0 reads 1 on the first tick after the draw and
                            // 20 on the twentieth. The new count is stored before any check, and
                            // any removal later in the pass discards it.
                            int time = shootingPlayers.get(name).intValue() + 1;
                            EntityPlayer player = EntityUtils.getPlayerByName(name);
                            shootingPlayers.put(name, time);
                            ItemStack bowStack = player != null ? player.func_71045_bC() : null;

                            if (bowStack != null && bowStack.func_77973_b() instanceof ItemBow)
                            {
                                // Only MODE_TORCH counts as torch here. A bow without NBT, or with
                                // any other mode, is handled as bomb mode. A torch draw's count
                                // keeps climbing with no effect until release or until the bow is
                                // put away.
                                boolean torch = bowStack.func_77942_o() && bowStack.func_77978_p().func_74762_e("pa_mode") == MODE_TORCH;

                                // If Config.bombFuseTime were 100, a held bomb would go off on the
                                // 100th tick of the hold, after fuse sounds at ticks 20, 40, 60
                                // and 80.
                                if (!torch)
                                {
                                    // Held too long: the bomb goes off in the player's hands
                                    if (time >= Config.bombFuseTime)
                                    {
                                        // One plain bomb is taken before the explosion at the
                                        // player's position. The player then leaves the map, so
                                        // the explosion cannot repeat next tick, and func_71041_bz
                                        // is called on the player last.
                                        removeBomb(player);
                                        blowUp(player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v);
                                        shootingPlayers.remove(name);
                                        player.func_71041_bz();
                                    }
                                    else if (time % 20 == 0 && player != null && player.field_70170_p != null)
                                    {
                                        // Replays the fuse sound every 20 ticks while the bomb
                                        // is still held.
                                        player.field_70170_p.func_72956_a(player, "project_alchemy:bombFuse", 2.0F, 1.0F);
                                    }
                                }
                            }
                            else
                            {
                                // A player who cannot be found by name, or whose held stack is no
                                // longer a bow, is dropped without any explosion.
                                shootingPlayers.remove(name);
                            }
                        }
                    }
                    catch (ConcurrentModificationException e) {}
                }
            }
        }
    }

    /**
     * Builds a BombExplosion at the given point with no exploding entity and strength
     * Config.bombStrength; a null world does nothing. The held-bomb, arrow-fuse, arrow-stop and
     * entity-hit paths all use it.
     */
    private static void blowUp(World world, double x, double y, double z)
    {
        if (world == null)
        {
            return;
        }
        else
        {
            BombExplosion explosion = new BombExplosion(world, null, x, y, z, Config.bombStrength);
            explosion.explode();
        }
    }

    /**
     * Takes one item from the first inventory slot holding a metadata 0 bomb and empties the slot
     * when that stack reaches 0. Nothing changes when no such slot exists.
     */
    private static void removeBomb(EntityPlayer player)
    {
        if (player != null && player.field_71071_by != null)
        {
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i)
            {
                ItemStack invStack = player.field_71071_by.func_70301_a(i);

                if (invStack != null && invStack.func_77973_b() == PAItems.bomb && invStack.func_77960_j() == 0)
                {
                    // The stack is changed in place, so the slot sees the new size without being
                    // set again; only an emptied slot is written, to null.
                    --invStack.field_77994_a;

                    if (invStack.field_77994_a <= 0)
                    {
                        player.field_71071_by.func_70299_a(i, null);
                    }

                    break;
                }
            }
        }
        else
        {
            return;
        }
    }

    /**
     * Same pattern as removeBomb, applied to the first stack of Items.field_151032_g of any
     * metadata.
     */
    private static void removeArrow(EntityPlayer player)
    {
        if (player != null && player.field_71071_by != null)
        {
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i)
            {
                ItemStack invStack = player.field_71071_by.func_70301_a(i);

                if (invStack != null && invStack.func_77973_b() == Items.field_151032_g)
                {
                    --invStack.field_77994_a;

                    if (invStack.field_77994_a <= 0)
                    {
                        player.field_71071_by.func_70299_a(i, null);
                    }

                    break;
                }
            }
        }
        else
        {
            return;
        }
    }

    /**
     * Same pattern, applied to the first stack whose item comes from Blocks.field_150478_aa, which
     * is the item setArrow looks for.
     */
    private static void removeTorch(EntityPlayer player)
    {
        if (player != null && player.field_71071_by != null)
        {
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i)
            {
                ItemStack invStack = player.field_71071_by.func_70301_a(i);

                if (invStack != null && invStack.func_77973_b() == Item.func_150898_a(Blocks.field_150478_aa))
                {
                    --invStack.field_77994_a;

                    if (invStack.field_77994_a <= 0)
                    {
                        player.field_71071_by.func_70299_a(i, null);
                    }

                    break;
                }
            }
        }
        else
        {
            return;
        }
    }

    /**
     * Acts only for a player marked by setArrow; every other release is left to the bow. For a
     * marked player it replaces the bow's shot with its own arrow, tags that arrow, records it in
     * bombArrows and takes the ammunition.
     */
    @SubscribeEvent
    public void releaseArrow(ArrowLooseEvent event)
    {
        if (event != null && event.entityPlayer != null && event.entityPlayer.field_70170_p != null)
        {
            if (ProjectAlchemy.proxy.isSimulating(event.entityPlayer.field_70170_p))
            {
                if (shootingPlayers.size() > 0)
                {
                    String name = event.entityPlayer.func_70005_c_();

                    if (shootingPlayers.containsKey(name))
                    {
                        ItemStack bow = event.entityPlayer.func_71045_bC();
                        // The mode is read again from the bow at release, so torch or bomb follows
                        // the bow's current NBT. A bow without NBT counts as bomb.
                        boolean torch = bow != null && bow.func_77942_o() ? bow.func_77978_p().func_74762_e("pa_mode") == MODE_TORCH : false;

                        // Removing the entry stops worldTick from counting or exploding this hold.
                        shootingPlayers.remove(event.entityPlayer.func_70005_c_());
                        // Draw time already spent is taken off the fuse. If Config.bombFuseTime
                        // were 100 and event.charge 30, the arrow would get 70 ticks. A charge at
                        // or above the fuse time gives 0 or less, and arrowUpdate then settles
                        // that bomb arrow on its first tick.
                        int fuse = Config.bombFuseTime - event.charge;
                        // Torch arrows divide the charge by 15 and bomb arrows by 20, both capped
                        // at 2.5F. A charge of 30 gives 2.0F for a torch and 1.5F for a bomb. A
                        // charge of 60 gives 4.0F and 3.0F, both cut to 2.5F.
                        float speed = torch ? event.charge / 15.0F : event.charge / 20.0F;
                        float limit = 2.5F;

                        if (speed > limit)
                        {
                            speed = limit;
                        }

                        // Cancelling stops the bow's own shot, so only the arrow built here is
                        // fired.
                        event.setCanceled(true);
                        EntityArrow arrow = new EntityArrow(event.entityPlayer.field_70170_p, event.entityPlayer, speed);
                        // Tags go into the compound from EntityUtils.getModComp: a boolean "torch"
                        // for torch arrows, or an integer "pa_fuseTime" for bombs.
                        NBTTagCompound comp = EntityUtils.getModComp(arrow);

                        if (torch)
                        {
                            comp.func_74757_a("torch", true);
                        }
                        else
                        {
                            comp.func_74768_a("pa_fuseTime", fuse);
                        }

                        arrow.field_70251_a = 2;
                        arrow.func_70243_d(speed >= 1.0F);
                        event.entityPlayer.field_70170_p.func_72838_d(arrow);

                        if (torch)
                        {
                            // The world's dimension ID and the arrow's entity ID let arrowUpdate
                            // find the arrow again. The torch constructor leaves fuseTime at 0.
                            bombArrows.add(new PluginBombs.ArrowData(event.entityPlayer.field_70170_p.field_73011_w.field_76574_g, arrow.func_145782_y(), event.entityPlayer.func_70005_c_()));
                        }
                        else
                        {
                            // The fuse is stored in ticks, as the hold counter counts.
                            bombArrows.add(new PluginBombs.ArrowData(event.entityPlayer.field_70170_p.field_73011_w.field_76574_g, arrow.func_145782_y(), fuse, event.entityPlayer.func_70005_c_()));
                        }

                        // Ammunition is taken only when the capabilities flag field_75098_d is
                        // false, the same flag that lets setArrow skip its inventory checks. The
                        // bow then takes 1 damage through func_77972_a.
                        if (!event.entityPlayer.field_71075_bZ.field_75098_d)
                        {
                            // With an enchantment level of at least 1, the arrow item is kept, but
                            // the bomb or torch is still taken.
                            boolean infinity = bow != null ? EnchantmentHelper.func_77506_a(Enchantment.field_77342_w.field_77352_x, bow) >= 1 : false;

                            if (torch)
                            {
                                removeTorch(event.entityPlayer);
                            }
                            else
                            {
                                removeBomb(event.entityPlayer);
                            }

                            if (!infinity)
                            {
                                removeArrow(event.entityPlayer);
                            }

                            if (bow != null && bow.func_77973_b() instanceof ItemBow)
                            {
                                bow.func_77972_a(1, event.entityPlayer);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Settles the arrows in bombArrows at the START phase of each server tick. A bomb arrow
     * settles when its countdown reaches 0 or the arrow has stopped; a torch arrow settles when
     * its entity can no longer be found or has stopped. A settled bomb explodes where the arrow
     * is, a settled torch is placed there or dropped as an item, and the arrow entity is then
     * removed.
     */
    @SubscribeEvent
    public void arrowUpdate(TickEvent.ServerTickEvent event)
    {
        if (event != null && event.side != Side.CLIENT)
        {
            if (event.phase == TickEvent.Phase.START)
            {
                if (bombArrows.size() > 0)
                {
                    for (int i = 0; i < bombArrows.size(); ++i)
                    {
                        PluginBombs.ArrowData arrow = bombArrows.get(i);
                        // A bomb stored with 70 ticks reads 69 after this tick and settles on its
                        // 70th tick, when the count reaches 0. That last value is not written
                        // back, since the entry is removed in the same pass.
                        int fuse = arrow.fuseTime;
                        boolean blow = false;
                        --fuse;

                        if (fuse <= 0)
                        {
                            blow = true;
                        }
                        else
                        {
                            arrow.fuseTime = fuse;
                        }

                        World world = MiscUtils.getDimension(arrow.dimID);
                        Entity entity = world != null ? world.func_73045_a(arrow.entityID) : null;
                        EntityArrow arrowEntity = entity != null && entity instanceof EntityArrow ? (EntityArrow)entity : null;

                        // For torch arrows the countdown is ignored. Their fuseTime of 0 would
                        // always give true, so the result is replaced by whether the entity is
                        // gone.
                        if (arrow.torch)
                        {
                            blow = entity == null;
                        }

                        // An arrow that stopped moving has hit something
                        if (arrowEntity != null && arrowEntity.field_70165_t == arrowEntity.field_70169_q && arrowEntity.field_70163_u == arrowEntity.field_70167_r && arrowEntity.field_70161_v == arrowEntity.field_70166_s)
                        {
                            // All three current coordinates must equal the previous ones
                            // (field_70169_q, field_70167_r, field_70166_s). This check applies to
                            // both kinds of arrow and can only set blow, never clear it.
                            blow = true;
                        }

                        if (blow)
                        {
                            // If the world or the entity cannot be found, the entry is dropped
                            // with no explosion and no torch. A bomb arrow whose entity vanished
                            // before its fuse ran out therefore just disappears once its countdown
                            // ends.
                            if (world != null && entity != null)
                            {
                                if (arrow.torch)
                                {
                                    // Casting to int rounds toward zero, so a position of -0.5
                                    // maps to block 0, not -1.
                                    int x = (int)entity.field_70165_t;
                                    int y = (int)entity.field_70163_u;
                                    int z = (int)entity.field_70161_v;
                                    Block block = world.func_147439_a(x, y, z);

                                    // A torch is placed only where the block is null, is
                                    // Blocks.field_150350_a, or can be replaced by leaves.
                                    // Otherwise a torch item drops at the arrow's exact position.
                                    if (block != null && block != Blocks.field_150350_a && !block.canBeReplacedByLeaves(world, x, y, z))
                                    {
                                        ItemUtils.dropItem(new ItemStack(Blocks.field_150478_aa), world, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
                                    }
                                    else
                                    {
                                        world.func_147449_b(x, y, z, Blocks.field_150478_aa);
                                    }
                                }
                                else
                                {
                                    blowUp(world, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
                                }

                                world.func_72900_e(entity);
                            }

                            // Stepping i back after the removal makes the next pass read the
                            // element that moved into slot i, so no entry is skipped.
                            bombArrows.remove(i);
                            --i;
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs when a living entity is hurt by a source whose func_76352_a is true, and looks for a
     * watched arrow that is the source's func_76364_f entity. A matching torch arrow calls
     * func_70015_d(5) on the victim and lets the damage through. A matching bomb arrow cancels the
     * hurt event, sets DENY and explodes at the victim's position. The entry is removed in both
     * cases, so arrowUpdate never settles that arrow.
     */
    @SubscribeEvent
    public void bombArrowed(LivingHurtEvent event)
    {
        if (event != null && event.entityLiving != null && event.entityLiving.field_70170_p != null)
        {
            if (ProjectAlchemy.proxy.isSimulating(event.entityLiving.field_70170_p))
            {
                if (event.source != null && event.source.func_76352_a())
                {
                    if (bombArrows.size() > 0)
                    {
                        boolean found = false;
                        boolean torch = false;

                        for (int i = 0; i < bombArrows.size(); ++i)
                        {
                            PluginBombs.ArrowData data = bombArrows.get(i);
                            // The arrow is looked up by its entity ID in the victim's world.
                            Entity entity = event.entityLiving.field_70170_p.func_73045_a(data.entityID);
                            boolean hitByArrow = entity != null ? event.source.func_76364_f() == entity : false;

                            if (hitByArrow)
                            {
                                found = true;
                                torch = data.torch;
                                // Removal is followed by break, so at most one entry goes per
                                // event and the index never has to step back.
                                bombArrows.remove(i);
                                break;
                            }
                        }

                        if (found)
                        {
                            if (torch)
                            {
                                event.entityLiving.func_70015_d(5);
                            }
                            else
                            {
                                event.setCanceled(true);
                                event.setResult(Event.Result.DENY);
                                blowUp(event.entityLiving.field_70170_p, event.entityLiving.field_70165_t, event.entityLiving.field_70163_u, event.entityLiving.field_70161_v);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sum of the sizes of the three collections, each counting 0 when null. With 8 special blocks,
     * 2 watched arrows and 1 drawing player, it returns 11.
     */
    public static int getDataSize()
    {
        int size = 0;
        size += specialBlocks != null ? specialBlocks.size() : 0;
        size += bombArrows != null ? bombArrows.size() : 0;
        size += shootingPlayers != null ? shootingPlayers.size() : 0;
        return size;
    }

    /**
     * One watched arrow: the dimension and entity IDs that find it again, its countdown, whether
     * it carries a torch, and the shooter's name. The constructor chosen fixes the torch flag.
     */
    private class ArrowData
    {
        public int dimID;
        public int entityID;
        /**
         * Ticks left before a bomb arrow settles; only arrowUpdate counts it down.
         */
        public int fuseTime;
        public boolean torch;
        public String player;

        public ArrowData(int dimID, int entityID, int fuseTime, String player)
        {
            this.dimID = dimID;
            this.entityID = entityID;
            this.fuseTime = fuseTime;
            this.player = player;
            this.torch = false;
        }

        /**
         * Torch form: fuseTime keeps its default of 0, which arrowUpdate ignores for torch arrows.
         */
        public ArrowData(int dimID, int entityID, String player)
        {
            this.dimID = dimID;
            this.entityID = entityID;
            this.player = player;
            this.torch = true;
        }
    }
}
