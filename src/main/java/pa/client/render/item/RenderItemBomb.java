package pa.client.render.item;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

import pa.main.ProjectAlchemy;

/**
 * The bomb item drawn with the bomb entity's model: damage 1 is the super bomb, twice the size,
 * with its own texture and a yellow tint.
 */
public class RenderItemBomb implements IItemRenderer
{
	private static IModelCustom bomb = AdvancedModelLoader.loadModel(new ResourceLocation("project_alchemy", "models/bomb.obj"));

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type)
	{
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper)
	{
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data)
	{
		boolean superBomb = item != null && item.func_77960_j() == 1;
		float scale = 0.3F;

		GL11.glPushMatrix();

		if(type == ItemRenderType.INVENTORY)
		{
			scale = 0.5F;
			GL11.glTranslatef(0F, -0.35F, 0F);
		}
		else if(type == ItemRenderType.EQUIPPED || type == ItemRenderType.EQUIPPED_FIRST_PERSON)
		{
			GL11.glTranslatef(0.5F, 0.3F, 0.5F);
		}

		// The super bomb is drawn at double size, but held or in the inventory it must still fit
		// its slot, so only the dropped item grows.
		if(superBomb && type == ItemRenderType.ENTITY) scale *= 2F;
		GL11.glScalef(scale, scale, scale);

		ProjectAlchemy.proxy.bindTexture(superBomb ? "superBomb.png" : "bomb.png");
		if(superBomb) GL11.glColor4f(1F, 1F, 0F, 1F);

		bomb.renderAll();

		GL11.glColor4f(1F, 1F, 1F, 1F);
		GL11.glPopMatrix();
	}
}
