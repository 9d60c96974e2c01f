/*
 * Handles the leaf powerup for entities that EntityUtils.hasLeaf reports as holding it. Falls are
 * softened: non-players take no fall damage and players keep only part of their fall distance. On
 * each server update a leafed player's health loss is added up in the mod NBT compound, where it
 * also fades over time, and the leaf is taken once the total reaches the limit. Login, respawn and
 * dimension change broadcast the player's powerup state and then send that player the states of
 * everyone else in the same dimension, while breaking leaves without silk touch rarely drops a
 * powerup item.
 */
package pa.entity.listener;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import java.util.ArrayList;

import net.minecraft.block.BlockLeavesBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.world.BlockEvent;

import pa.data.PAItems;
import pa.main.ProjectAlchemy;
import pa.network.PacketPowerupSync;
import pa.network.PacketPowerupSyncSingle;
import pa.util.EntityUtils;
import pa.util.debug.DebugUtils;

public class LeafListener
{
    /**
     * Total health lost, summed across updates, at which takeLeaf is called; 6 health is three
     * hearts.
     */
    private static final float MAX_LEAF_DAMAGE = 6;
    /**
     * Decay window in milliseconds: each update removes delta/10000 of the stored damage, so a 50
     * ms gap removes 0.5% of it.
     */
    private static final int MAX_DAMAGE_TIME = 10000;

    @SubscribeEvent
    public void EntityFalling(LivingFallEvent e)
    {
        if (e == null || e.entity == null)
            return;
        if (EntityUtils.hasLeaf(e.entity))
        {
            if (!(e.entity instanceof EntityPlayer))
            {
                // A non-player with a leaf never takes fall damage: the distance is cleared and
                // the event cancelled.
                if (e.entity.field_70143_R > 0)
                    e.entity.field_70143_R = 0;
                e.setCanceled(true);
            }
            else
            {
                // The event's distance, which the fall damage is taken from, becomes
                // (distance - 10) / 8: 26 blocks becomes 2 and hurts nothing, while 8 blocks
                // becomes -0.25, is clamped to 0 and the event is cancelled.
                e.distance -= 10;
                e.distance *= 0.125F;
                if (e.distance <= 0)
                {
                    e.distance = 0;
                    e.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public void checkDamage(LivingEvent.LivingUpdateEvent e)
    {
        // Only runs where proxy.isSimulating holds, so the NBT bookkeeping happens on one side.
        if (e == null || e.entityLiving == null || e.entityLiving.field_70170_p == null || !ProjectAlchemy.proxy.isSimulating(e.entityLiving.field_70170_p))
            return;
        if (e.entityLiving instanceof EntityPlayer)
        {
            boolean hasLeaf = EntityUtils.hasLeaf(e.entityLiving);
            //Check should the leaf be removed
            if (hasLeaf)
            {
                NBTTagCompound comp = EntityUtils.getModComp(e.entityLiving);
                long currentTime = System.currentTimeMillis();

                //0 check if the value exists if not then just add it
                int delta = 0;
                // Seeding both keys with the current health and time makes the first tracked
                // update see no damage and a delta of 0.
                if (!comp.func_74764_b("lastHealth"))
                    comp.func_74776_a("lastHealth", e.entityLiving.func_110143_aJ());
                if (!comp.func_74764_b("lastHealthTime"))
                    comp.func_74772_a("lastHealthTime", currentTime);

                //Get last health then if needed apply the damage timeout
                float lastHealth = comp.func_74760_g("lastHealth");
                // Milliseconds since the previous tracked update, narrowed to int.
                delta = (int) (currentTime - comp.func_74763_f("lastHealthTime"));
                comp.func_74772_a("lastHealthTime", currentTime); //Update to current time

                //Get damage from NBT then check if it needs to save or keep the value
                float damageTaken = comp.func_74760_g("damageTaken");

                //1 check if we have taking damage
                if (e.entityLiving.func_110143_aJ() < lastHealth)
                    damageTaken += (lastHealth - e.entityLiving.func_110143_aJ());

                //2 check if damage over limit
                if (damageTaken >= MAX_LEAF_DAMAGE)
                {
                    EntityUtils.takeLeaf(e.entityLiving);
                    // Resetting here means damage that removed one leaf does not carry over to the
                    // next one.
                    damageTaken = 0;
                }

                //3 advance time to make damage decay over time the longer it doesn't touch
                if (damageTaken > 0 && delta > 0)
                {
                    // A gap of 10000 ms or more makes the factor zero or negative, which step 4
                    // then clamps to 0.
                    float degradePercent = (delta / ((float) MAX_DAMAGE_TIME));
                    damageTaken *= 1 - degradePercent;
                }

                //4 Make negative impossible
                if (damageTaken < 0)
                    damageTaken = 0;

                //Check if we need to store the value or remove it (prevent extra data)
                if (damageTaken > 0)
                    comp.func_74776_a("damageTaken", damageTaken);
                else
                    comp.func_82580_o("damageTaken");

                //Always update last health of player, needed to have this at the end and not before
                comp.func_74776_a("lastHealth", e.entityLiving.func_110143_aJ());
            }
        }
    }

    @SubscribeEvent
    public void login(PlayerEvent.PlayerLoggedInEvent e)
    {
        if (e == null || e.player == null)
            return;
        // Tells every client this player's state first, then tells this player about the others.
        if (ProjectAlchemy.proxy.isSimulating(e.player.field_70170_p))
        {
            ProjectAlchemy.proxy.sendPacketToClient(new PacketPowerupSync(e.player)); //Make it so everyone knows I have leaf
            syncPlayerToDimension(e.player);
        }
    }

    @SubscribeEvent
    public void respawn(PlayerEvent.PlayerRespawnEvent e)
    {
        if (ProjectAlchemy.proxy.isSimulating(e.player.field_70170_p))
        {
            ProjectAlchemy.proxy.sendPacketToClient(new PacketPowerupSync(e.player)); //Make it so everyone knows I have leaf
            syncPlayerToDimension(e.player);
        }
    }

    /**
     * Scans every server world for the one whose dimension id matches the player's, and sends one
     * PacketPowerupSyncSingle for each other player found there. Any exception is passed to
     * DebugUtils.printError so it does not escape the event.
     */
    private void syncPlayerToDimension(EntityPlayer player)
    {
        try
        {
            WorldServer[] worlds = MinecraftServer.func_71276_C().field_71305_c;
            for (int i = 0; i < worlds.length; i++)
            {
                WorldServer world = worlds[i];
                if (world == null || world.field_73011_w.field_76574_g != player.field_70170_p.field_73011_w.field_76574_g)
                    continue;
                ArrayList<EntityPlayer> players = (ArrayList) world.field_73010_i;
                if (players != null && players.size() > 0)
                {
                    System.out.println("Found players: " + players.size());
                    for (int j = 0; j < players.size(); j++)
                    {
                        // The player being synced is skipped by comparing names, so no packet is
                        // built for themselves.
                        if (players.get(j) != null && players.get(j).func_70005_c_() != null && !players.get(j).func_70005_c_().equals(player.func_70005_c_()))
                        {
                            System.out.println("Sending packet of " + players.get(j).func_70005_c_() + " to " + player.func_70005_c_());
                            ProjectAlchemy.proxy.sendPacketToClient(new PacketPowerupSyncSingle(players.get(j), player));
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            DebugUtils.printError(e);
        }
    }

    @SubscribeEvent
    public void dimensionChange(PlayerEvent.PlayerChangedDimensionEvent e)
    {
        if (ProjectAlchemy.proxy.isSimulating(e.player.field_70170_p))
        {
            ProjectAlchemy.proxy.sendPacketToClient(new PacketPowerupSync(e.player)); //Make it so everyone knows I have leaf
            syncPlayerToDimension(e.player);
        }
    }

    @SubscribeEvent
    public void leafDecay(BlockEvent.HarvestDropsEvent e)
    {
        if (e == null || e.world == null || !ProjectAlchemy.proxy.isSimulating(e.world))
            return;
        if (e.isSilkTouching)
            return;
        // Only leaf blocks broken without silk touch, with a 0.0025 chance per harvest (one in
        // 400) of adding one powerup item.
        if (e.drops != null && e.block != null && e.block instanceof BlockLeavesBase)
            if (Math.random() <= 0.0025)
                e.drops.add(new ItemStack(PAItems.powerup, 1, 0));
    }
}
