/*
 * Draws the cold cow with the cow model, passing 0.6F as RenderLiving's second constructor
 * argument, against 0.4F for the pig and 0.3F for the chicken.
 */
package pa.client.render.entity;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelCow;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import pa.data.Constants;

@SideOnly(Side.CLIENT)
public class RenderColdCow extends RenderLiving {
    private static final ResourceLocation texture = new ResourceLocation("project_alchemy", Constants.COLD_COW_PNG);

    public RenderColdCow() {
        super(new ModelCow(), 0.6F);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        // Every entity gets the same texture, built once when the class loads.
        return texture;    }
}
