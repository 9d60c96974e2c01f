/*
 * Defines an IC2 crop that grows through sizes 0 to 6 and, at size 6, can be harvested or crossed
 * and always yields one iridium dust. Growth gets slower as the plant gets bigger.
 */
package pa.main.integration;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

import pa.data.PAItems;
import pa.item.ItemResource;

public class CropIridium extends CropCard {

    @Override
    public String name() {
        return "IrriCane";
    }

    @Override
    public String discoveredBy() {
        return "cropkeeper";
    }

    @Override
    public int tier() {
        return 8;
    }

    @Override
    public int stat(int i) {
        // Returns the listed value for indices 0 to 4 and 0 for any other index.
        switch (i) {
            case 0:
                return 2;
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 0;
            case 4:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public String[] attributes() {
        return new String[]{"Iridium", "Reed"};
    }

    @Override
    public int maxSize() {
        return 6;
    }

    @Override
    public boolean canGrow(ICropTile crop) {
        // Growth stops at 6, the same size that canBeHarvested, canCross and getOptimalHavestSize
        // use.
        return crop.getSize() < 6;
    }

    @Override
    public int getOptimalHavestSize(ICropTile crop) {
        return 6;
    }

    @Override
    public boolean canBeHarvested(ICropTile crop) {
        return crop.getSize() == 6;
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        return new ItemStack(PAItems.resource, 1, ItemResource.IRIDIUM_DUST_META);
    }

    @Override
    public boolean onEntityCollision(ICropTile crop, Entity entity) {
        return false;
    }

    @Override
    public boolean canCross(ICropTile crop) {
        return crop.getSize() >= 6;
    }

    @Override
    public int growthDuration(ICropTile tile) {
        // Size 0 waits 50, size 1 waits 100, sizes 2 to 5 wait 200 and anything larger 400, so
        // growing from 0 to 6 takes 50 + 100 + 4 × 200 = 950.
        if (tile.getSize() == 0) {
            return 50;
        } else if (tile.getSize() == 1) {
            return 100;
        } else if (tile.getSize() < 6) {
            return 200;
        }
        return 400;
    }

    @Override
    public int weightInfluences(ICropTile crop, float humidity, float nutrients, float air) {
        // Each factor is weighted 1.5 and the sum is truncated; for example, 10, 10 and 10 give
        // 45.
        return (int) ((humidity * 1.5) + (nutrients * 1.5) + (air * 1.5));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void registerSprites(IIconRegister reggie) {
        // Allocates one icon per size, six in all, named yuCrop0 to yuCrop5 under the
        // project_alchemy domain.
        textures = new IIcon[6];
        for (int i = 0; i < 6; i++) {
            textures[i] = reggie.func_94245_a("project_alchemy:yuCrop" + i);
        }

    }

    @Override
    public float dropGainChance() {
        // 1.0 makes the gain drop certain.
        return 1.0f;
    }

    @Override
    public int emitRedstone(ICropTile crop) {
        return 0;
    }

}
