/*
 * Draws the cold pig with the pig model and one texture named by Constants.COLD_PIG_PNG under the
 * project_alchemy domain, passing 0.4F as RenderLiving's second constructor argument.
 */
package pa.client.render.entity;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelPig;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import pa.data.Constants;

@SideOnly(Side.CLIENT)
public class RenderColdPig extends RenderLiving {
    private static final ResourceLocation texture = new ResourceLocation("project_alchemy", Constants.COLD_PIG_PNG);

    public RenderColdPig() {
        super(new ModelPig(), 0.4F);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        // No per-entity variation: the shared static texture is returned.
        return texture;    }
}
