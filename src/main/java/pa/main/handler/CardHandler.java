/*
 * Reacts to pickups and destroyed tools, and restocks on demand, using alchemy packs found in the
 * player's main inventory. Each qualifying pack is opened as an ItemInventory sized by its "size"
 * value, ItemUtils.retrieveCards pulls the cards out of it, and each card is read as a 16-slot
 * inventory of filter stacks whose "mode" byte selects the rule: mode 1 filters pull picked-up
 * items into the pack, and mode 2 filters supply replacements and refills. Both event handlers run
 * only where proxy.isSimulating holds, and both skip the pack whose "ID" matches the one open in a
 * ContainerAlchemyPack. Each change to a pack inventory is followed by save().
 */
package pa.main.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;

import pa.api.inventory.ItemInventory;
import pa.api.inventory.ItemInventoryUtils;
import pa.gui.ContainerAlchemyPack;
import pa.item.ItemAlchemyPack;
import pa.main.ProjectAlchemy;
import pa.util.ItemUtils;
import pa.util.MiscUtils;

public class CardHandler {

    private int timeout;

    @SubscribeEvent
    public void handleItemPickup(EntityItemPickupEvent event) {
        // Events on the side where isSimulating is false are ignored, so this handler only changes
        // pack contents on the other side.
        if (!ProjectAlchemy.proxy.isSimulating(event.entity.field_70170_p))
            return;
        if (event.entityPlayer != null && event.item != null && event.item.func_92059_d() != null) {
            ItemStack stack = event.item.func_92059_d();
            EntityPlayer player = event.entityPlayer;
            ItemStack openStack = null;
            // If the player has a pack open, its originStack is remembered so that pack is left
            // alone below.
            if (player.field_71070_bA != null && player.field_71070_bA instanceof ContainerAlchemyPack) {
                openStack = ((ContainerAlchemyPack) player.field_71070_bA).originStack;
            }

            for (ItemStack invStack : player.field_71071_by.field_70462_a) {
                if (invStack != null && invStack.func_77973_b() instanceof ItemAlchemyPack && invStack.func_77942_o()) {
                    boolean takeItem = false;
                    if (openStack != null) {
                        // Packs are told apart by the integer "ID" value; when openStack's
                        // func_77942_o is false, no pack is skipped.
                        if (openStack.func_77942_o() && openStack.func_77978_p().func_74762_e("ID") == invStack.func_77978_p().func_74762_e("ID"))
                            continue;
                    }
                    // The pack's slot count comes from its "size" value, and its cards are looked
                    // up among these slots.
                    ItemInventory packInv = new ItemInventory(invStack.func_77978_p().func_74762_e("size"), invStack);
                    ArrayList<ItemStack> cards = ItemUtils.retrieveCards(packInv);
                    if (cards.size() > 0) {
                        for (ItemStack cardStack : cards) {
                            ItemInventory cardInv = new ItemInventory(16, cardStack);
                            for (int j = 0; j < cardInv.func_70302_i_(); j++) {
                                ItemStack tempStack = cardInv.func_70301_a(j);
                                if (tempStack != null && tempStack.func_77942_o()) {
                                    // Only filters whose "mode" byte is 1 take part in pickup; the
                                    // first one that itemMatches the picked-up stack ends the
                                    // search of this pack's cards.
                                    if (tempStack.func_77978_p().func_74771_c("mode") == 1) {
                                        if (itemMatches(tempStack, stack)) {
                                            takeItem = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (takeItem) {
                                break;
                            }
                        }
                    }
                    // takeItem is reset for every pack, so each pack with a matching filter is
                    // given the same picked-up stack through addItemToInventory. Then save() is
                    // called and invStack's field_77992_b is set to 5, the same value
                    // checkPackRestock uses after crafting.
                    if (takeItem) {
                        packInv.addItemToInventory(stack);
                        packInv.save();
                        invStack.field_77992_b = 5;
                    }
                }
            }

        }
    }

    @SubscribeEvent
    public void toolDestroyed(PlayerDestroyItemEvent event) {
        // Returns early on a null event, entity or world, and on the side where isSimulating is
        // false.
        if (event == null || event.entity == null)
            return;
        if (event.entity.field_70170_p == null || !ProjectAlchemy.proxy.isSimulating(event.entity.field_70170_p))
            return;
        if (event.entityPlayer != null && event.original != null) {
            ItemStack toPut = null;
            ItemStack openStack = null;
            if (event.entityPlayer.field_71070_bA != null && event.entityPlayer.field_71070_bA instanceof ContainerAlchemyPack) {
                openStack = ((ContainerAlchemyPack) event.entityPlayer.field_71070_bA).originStack;
            }
            // The packs label lets the innermost break leave every loop once one replacement has
            // been taken, so at most one stack is pulled from one pack.
            packs:
            for (ItemStack invStack : event.entityPlayer.field_71071_by.field_70462_a) {
                if (invStack != null && invStack.func_77973_b() instanceof ItemAlchemyPack && invStack.func_77942_o()) {
                    ItemInventory inv = new ItemInventory(invStack.func_77978_p().func_74762_e("size"), invStack);
                    if (openStack != null) {
                        if (openStack.func_77942_o() && openStack.func_77978_p().func_74762_e("ID") == invStack.func_77978_p().func_74762_e("ID")) {
                            continue;
                        }
                    }
                    ArrayList<ItemStack> cards = ItemUtils.retrieveCards(inv);
                    if (cards.size() > 0) {
                        for (ItemStack cardStack : cards) {
                            if (cardStack != null && cardStack.func_77942_o()) {
                                ItemInventory card = new ItemInventory(16, cardStack);
                                for (int i = 0; i < card.func_70302_i_(); i++) {
                                    ItemStack tempStack = card.func_70301_a(i);
                                    if (tempStack != null && tempStack.func_77942_o()) {
                                        // Mode 2 filters match the destroyed stack by item alone;
                                        // neither the filter's nor the pack stack's func_77960_j
                                        // value is compared.
                                        if (tempStack.func_77978_p().func_74771_c("mode") == 2) {
                                            if (tempStack.func_77973_b() == event.original.func_77973_b()) {
                                                for (int j = 0; j < inv.func_70302_i_(); j++) {
                                                    ItemStack checkStack = inv.func_70301_a(j);
                                                    // The first pack slot holding the same item is
                                                    // copied into toPut, cleared and saved before
                                                    // leaving all loops; e.g. a pack holding that item
                                                    // in slots 4 and 9 gives up slot 4 only.
                                                    if (checkStack != null && checkStack.func_77973_b() == event.original.func_77973_b()) {
                                                        toPut = checkStack.func_77946_l();
                                                        inv.func_70299_a(j, null);
                                                        inv.save();
                                                        break packs;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The stack goes into slot 0, and the sound plays, only when func_71045_bC returns
            // null or the used-up stack.
            if (toPut != null && (event.entityPlayer.func_71045_bC() == null || event.entityPlayer.func_71045_bC().field_77994_a <= 0)) {
                event.entityPlayer.func_70062_b(0, toPut);
                event.entityPlayer.field_70170_p.func_72956_a(event.entityPlayer, "project_alchemy:magic", 1f, MiscUtils.randomPitch());
            }

        }
    }

    /**
     * Null on either side gives false. When base passes func_77942_o and its "ignoreMeta" flag is
     * true, only the items are compared; otherwise func_77960_j must match too, e.g. the same item
     * with values 0 and 3 matches only under ignoreMeta. The tag of check is never read.
     */
    public static boolean itemMatches(ItemStack base, ItemStack check) {
        if (base == null || check == null)
            return false;
        if (base.func_77942_o()) {
            if (base.func_77978_p().func_74767_n("ignoreMeta")) {
                return base.func_77973_b() == check.func_77973_b();
            }
        }
        return base.func_77973_b() == check.func_77973_b() && base.func_77960_j() == check.func_77960_j();
    }

    /**
     * Runs a pack's card actions and then refills player stacks from it; with restockOnly true,
     * only the refill step runs. Nothing happens unless invStack is an ItemAlchemyPack passing
     * func_77942_o.
     */
    public static void checkPackRestock(EntityPlayer player, ItemStack invStack, boolean restockOnly) {
        if (invStack != null && invStack.func_77973_b() instanceof ItemAlchemyPack && invStack.func_77942_o()) {
            ItemInventory tempInv = new ItemInventory(invStack.func_77978_p().func_74762_e("size"), invStack);
            ArrayList<ItemStack> cards = ItemUtils.retrieveCards(tempInv);
            boolean hasCrafted = false;
            boolean burned = false;
            if (cards.size() > 0) {
                for (ItemStack cardStack : cards) {
                    if (cardStack != null && cardStack.func_77942_o()) {
                        ItemInventory card = new ItemInventory(16, cardStack);
                        // tempInv only serves to list the cards; each card works on its own inv
                        // built afresh from invStack.
                        ItemInventory inv = new ItemInventory(invStack.func_77978_p().func_74762_e("size"), invStack);
                        if (!restockOnly) {
                            // The card's func_77960_j value picks its action: 3 removes pack
                            // stacks matching its filters, 1 crafts through ItemUtils.performCraft
                            // with the card read as 9 slots, and 2 calls
                            // ItemInventoryUtils.forgify with 16 slots. Other values do nothing
                            // here.
                            int type = cardStack.func_77960_j();
                            if (type == 3) {
                                for (int c = 0; c < card.func_70302_i_(); c++) {
                                    ItemStack delStack = card.func_70301_a(c);
                                    if (delStack != null) {
                                        delStack.func_77982_d(null);
                                        // Every pack slot for which areStacksSame holds is
                                        // cleared, not only the first, after func_77982_d(null)
                                        // has been applied to the filter stack.
                                        for (int i = 0; i < inv.func_70302_i_(); i++) {
                                            ItemStack tempStack = inv.func_70301_a(i);
                                            if (tempStack != null) {
                                                if (ItemUtils.areStacksSame(delStack, tempStack)) {
                                                    inv.func_70299_a(i, null);
                                                    burned = true;
                                                }
                                            }
                                        }
                                    }
                                }
                                // burned is shared by all cards, so once a removal has happened,
                                // later type 3 cards also save; it also chooses the ignite sound
                                // at the end.
                                if (burned)
                                    inv.save();
                            } else if (type == 1) {
                                if (ItemUtils.performCraft(player, inv, new ItemInventory(9, cardStack))) {
                                    hasCrafted = true;
                                    // Set only after performCraft reports success; forgify's
                                    // success marks hasCrafted but leaves this field alone.
                                    invStack.field_77992_b = 5;
                                }
                            } else if (type == 2) {
                                if (ItemInventoryUtils.forgify(player, inv, new ItemInventory(16, cardStack))) {
                                    hasCrafted = true;
                                }
                            }
                        }
                        for (int i = 0; i < card.func_70302_i_(); i++) {
                            ItemStack tempStack = card.func_70301_a(i);
                            if (tempStack != null && tempStack.func_77942_o()) {
                                if (tempStack.func_77978_p().func_74771_c("mode") == 2) {
                                    // Refill runs for mode 2 filters whose func_77958_k is 0 or
                                    // whose func_77981_g is true, whatever restockOnly is.
                                    if (tempStack.func_77958_k() == 0 || tempStack.func_77981_g()) {
                                        for (ItemStack checkStack : player.field_71071_by.field_70462_a) {
                                            // Every player stack with the same item and
                                            // func_77960_j as the filter is topped up from pack
                                            // slots holding that item and value.
                                            if (checkStack != null && checkStack.func_77973_b() == tempStack.func_77973_b() && checkStack.func_77960_j() == tempStack.func_77960_j()) {
                                                for (int k = 0; k < inv.func_70302_i_(); k++) {
                                                    ItemStack bagStack = inv.func_70301_a(k);
                                                    if (bagStack != null && bagStack.func_77973_b() == checkStack.func_77973_b() && bagStack.func_77960_j() == checkStack.func_77960_j()) {
                                                        // A pack stack is skipped unless its tag matches
                                                        // the player stack's, no tag matching only no tag.
                                                        if (!ItemStack.func_77970_a(checkStack, bagStack))
                                                            continue;
                                                        // bagSize counts the items left to move; each move
                                                        // adds one to checkStack's size and calls
                                                        // func_70298_a(k, 1). The loop stops at func_77976_d
                                                        // or when bagSize reaches 0, e.g. a player stack of
                                                        // 60 with func_77976_d 64 and bagSize 10 runs it 4
                                                        // times.
                                                        int bagSize = bagStack.field_77994_a;
                                                        while (checkStack.field_77994_a < checkStack.func_77976_d() && bagSize > 0) {
                                                            checkStack.field_77994_a++;
                                                            inv.func_70298_a(k, 1);
                                                            checkStack.field_77992_b = 5;
                                                            bagSize--;
                                                        }
                                                        // Saved after each matching pack slot is handled,
                                                        // even when nothing was moved.
                                                        inv.save();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // At most one sound plays per call, and a removal takes precedence over crafting.
            if (burned) {
                player.field_70170_p.func_72956_a(player, "project_alchemy:ignite", 1f, MiscUtils.randomPitch());
            } else if (hasCrafted) {
                player.field_70170_p.func_72956_a(player, "project_alchemy:magic", 1f, MiscUtils.randomPitch());
            }
        }
    }

}
