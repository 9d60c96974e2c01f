/*
 * Defines an IC2 crop that grows to size 5 and yields one platinum dust. The step from size 4 to 5
 * only happens when the block two below the crop is registered in the ore dictionary as
 * orePlatinum or blockPlatinum. After a harvest the crop drops back to size 2, so each regrowth
 * needs the platinum check again.
 */
package pa.main.integration;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraftforge.oredict.OreDictionary;

import pa.data.PAItems;
import pa.item.ItemResource;
import pa.util.debug.DebugUtils;

public class CropPlantinum extends CropCard {

    @Override
    public String name() {
        return "Plantinum";
    }

    @Override
    public String discoveredBy() {
        return "cropkeeper";
    }

    @Override
    public int tier() {
        return 10;
    }

    /**
     * Returns the listed value for indices 0 to 4 and 0 for any other index.
     */
    @Override
    public int stat(int i) {
        switch (i) {
            case 0:
                return 2;
            case 1:
                return 1;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public String[] attributes() {
        return new String[]{"Platinum", "Plant"};
    }

    @Override
    public int getrootslength(ICropTile crop) {
        return 3;
    }

    @Override
    public int maxSize() {
        return 5;
    }

    @Override
    public boolean canGrow(ICropTile cropTile) {
        // These defaults are what the size test uses if the lookup throws: no platinum found, and
        // a size of 0 unless getSize already ran.
        boolean platinum = false;
        int size = 0;
        try {
            // Look for platinum ore or block two blocks below the crop
            size = cropTile.getSize();
            // The crop tile is cast to a TileEntity to read its x, y and z; the block checked sits
            // at y − 2.
            TileEntity tile = (TileEntity) cropTile;
            Block block = cropTile.getWorld().func_147439_a(tile.field_145851_c, tile.field_145848_d - 2, tile.field_145849_e);
            int meta = cropTile.getWorld().func_72805_g(tile.field_145851_c, tile.field_145848_d - 2, tile.field_145849_e);
            // The block and its metadata form a stack so every ore-dictionary name it carries can
            // be tested. The first platinum match ends the loop.
            ItemStack checkStack = new ItemStack(block, 1, meta);
            int[] ids = OreDictionary.getOreIDs(checkStack);
            for (int id : ids) {
                String name = OreDictionary.getOreName(id);
                if (name != null && (name.equals("orePlatinum") || name.equals("blockPlatinum"))) {
                    platinum = true;
                    break;
                }
            }
        } catch (Exception e) {
            // A failed lookup is only logged; the crop then behaves as if no platinum were
            // present.
            DebugUtils.printError(e);
        }
        // Sizes 0 to 3 always grow, size 4 grows only over platinum, and size 5 or more never
        // grows.
        if (size < 5) {
            if (size < 4) {
                return true;
            }
            return platinum;
        }
        return false;
    }

    @Override
    public int getOptimalHavestSize(ICropTile crop) {
        return 5;
    }

    @Override
    public boolean canBeHarvested(ICropTile crop) {
        return crop.getSize() == 5;
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        return new ItemStack(PAItems.resource, 1, ItemResource.PLATINUM_DUST_META);
    }

    @Override
    public boolean onEntityCollision(ICropTile crop, Entity entity) {
        return false;
    }

    @Override
    public boolean canCross(ICropTile crop) {
        return crop.getSize() >= 5;
    }

    @Override
    public int growthDuration(ICropTile tile) {
        // Each step takes 1000 except the last from size 4, which takes 2500, so 0 to 5 totals 4 ×
        // 1000 + 2500 = 6500.
        if (tile.getSize() == 4) {
            return 2500;
        }
        return 1000;
    }

    @Override
    public int weightInfluences(ICropTile crop, float humidity, float nutrients, float air) {
        // Same weighting as the iridium crop: each factor × 1.5, summed and truncated.
        return (int) ((humidity * 1.5) + (nutrients * 1.5) + (air * 1.5));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void registerSprites(IIconRegister reggie) {
        // One icon per size, five in all, named plantinum0 to plantinum4.
        textures = new IIcon[5];
        for (int i = 0; i < 5; i++) {
            textures[i] = reggie.func_94245_a("project_alchemy:plantinum" + i);
        }
    }

    @Override
    public float dropGainChance() {
        return 1.0f;
    }

    @Override
    public int emitRedstone(ICropTile crop) {
        return 0;
    }

    @Override
    public byte getSizeAfterHarvest(ICropTile crop) {
        // Resetting to size 2 means a regrowth costs 1000 + 1000 + 2500 = 4500, with platinum
        // still required for the last step.
        return (byte) 2;
    }

}
