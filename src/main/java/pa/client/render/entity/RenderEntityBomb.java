/*
 * Draws a bomb entity from one OBJ model, loaded once when the class loads, and picks texture,
 * tint and size from the bomb's type and progress. Type 2 gets the super texture, a yellow tint
 * and twice the base size; every other type is white with the plain texture. The model grows only
 * in the last quarter of getPercent.
 */
package pa.client.render.entity;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import pa.entity.EntityBomb;

public class RenderEntityBomb extends Render {
    public static ResourceLocation texture = new ResourceLocation("project_alchemy", "bomb.png");
    public static ResourceLocation superTexture = new ResourceLocation("project_alchemy", "superBomb.png");
    private static IModelCustom bomb = AdvancedModelLoader.loadModel(new ResourceLocation("project_alchemy", "models/bomb.obj"));

    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float pitch) {
        GL11.glPushMatrix();

        if (!(entity instanceof EntityBomb)) {
            return;
        } else {
            EntityBomb entityBomb = (EntityBomb) entity;
            boolean superBomb = entityBomb.getType() == 2;
            final float modifier = 1.5F;
            float baseScale = 0.2F * (superBomb ? 2f : 1);
            float percent = entityBomb.getPercent();

            if (percent > 1) {
                percent = 1;
            }

            // Percent is capped at 1 above, so growth is at most 37.5%: at percent 1 the scale is
            // 0.2 × (1 + 0.25 × 1.5) = 0.275, or 0.55 for type 2; at 0.75 or below it stays at the
            // base.
            float scale = baseScale * (1 + (percent > 0.75F ? (percent - 0.75F) * modifier : 0));

            if (entityBomb.getType() == 2) {
                this.func_110776_a(superTexture);
            } else {
                this.func_110776_a(this.func_110775_a(entity));
            }

            GL11.glTranslated(x, y, z);
            // GL_RESCALE_NORMAL keeps lighting normals at unit length under the uniform glScalef
            // below.
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            // The lift comes before glScalef, so it stays 0.25 blocks whatever the scale.
            GL11.glTranslatef(0F, 0.25F, 0F);
            GL11.glScalef(scale, scale, scale);

            if (entityBomb.getType() == 2) {
                GL11.glColor4f(1F, 1F, 0F, 1F);
            } else {
                GL11.glColor4f(1F, 1F, 1F, 1F);
            }

            bomb.renderAll();

            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            // The color is put back to white so that later drawing is not tinted yellow.
            GL11.glColor4f(1F, 1F, 1F, 1F);
            GL11.glPopMatrix();
        }
    }

    protected ResourceLocation func_110775_a(Entity entity) {
        return texture;
    }
}
