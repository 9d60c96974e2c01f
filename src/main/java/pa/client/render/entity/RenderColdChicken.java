/*
 * Draws the cold chicken with the chicken model and one fixed texture, and supplies the wing value
 * that RenderLiving passes to the model. Both func_76986_a overloads cast to EntityColdChicken and
 * hand off to renderChicken, which calls the superclass drawing; the superclass in turn asks
 * func_77044_a, and so getWingRotation, for the wing value each frame.
 */
package pa.client.render.entity;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelChicken;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import pa.data.Constants;
import pa.entity.EntityColdChicken;

@SideOnly(Side.CLIENT)
public class RenderColdChicken extends RenderLiving {
    private static final ResourceLocation texture = new ResourceLocation("project_alchemy", Constants.COLD_CHICKEN_PNG);

    public RenderColdChicken() {
        super(new ModelChicken(), 0.3F);
    }

    public void renderChicken(EntityColdChicken chicken, double x, double y, double z, float yaw, float pitch) {
        // super is needed here: calling func_76986_a on this would reach the overrides below,
        // which call renderChicken again without end.
        super.func_76986_a(chicken, x, y, z, yaw, pitch);
    }

    /**
     * Defines what float the third param in setRotationAngles of ModelBase is
     */
    protected float getWingRotation(EntityColdChicken chicken, float partialTicks) {
        // Each value is blended between its two entity fields by partialTicks; with field_70888_h
        // 0, field_70886_e 2 and partialTicks 0.5, f1 is 1.
        float f1 = chicken.field_70888_h + (chicken.field_70886_e - chicken.field_70888_h) * partialTicks;
        float f2 = chicken.field_70884_g + (chicken.destPos - chicken.field_70884_g) * partialTicks;
        return (MathHelper.func_76126_a(f1) + 1.0F) * f2;
    }

    protected float func_77044_a(EntityLivingBase entityLiving, float partialTicks) {
        return getWingRotation((EntityColdChicken) entityLiving, partialTicks);
    }

    @Override
    public void func_76986_a(EntityLiving entityLiving, double x, double y, double z, float yaw, float pitch) {
        // Any entity that is not an EntityColdChicken makes this cast throw ClassCastException, so
        // this renderer must be registered only for that type.
        renderChicken((EntityColdChicken) entityLiving, x, y, z, yaw, pitch);
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float pitch) {
        renderChicken((EntityColdChicken) entity, x, y, z, yaw, pitch);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return texture;    }
}
