package pa.client.render.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import pa.alchemy.PeriodicTable;
import pa.api.alchemy.Element;
import pa.data.Constants;
import pa.data.PAItems;
import pa.item.ItemFlask;
import pa.main.Config;
import pa.main.ProjectAlchemy;
import pa.util.FXUtils;

/**
 * Draws every flask and the entity bottle: the glass from the left half of bottle.png, and the
 * liquid from its right half, tinted by the flask kind and filled to the stored amount. A bottled
 * mob is drawn small inside the glass.
 */
@SideOnly(Side.CLIENT)
public class RenderItemForceFlask implements IItemRenderer
{
	public static RenderItemForceFlask instance = new RenderItemForceFlask();

	/** Liquid colours for metas 1 to 6: milk, force, chateau, green, red, blue. */
	private static final int[] FLASK_COLORS = { 0xFFFFFF, 0xFFC020, 0x7A1030, 0x30B040, 0xD02020, 0x2050D0 };

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type)
	{
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper)
	{
		return type == ItemRenderType.ENTITY && helper != ItemRendererHelper.BLOCK_3D;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data)
	{
		if(item == null) return;
		GL11.glPushMatrix();

		// The inventory works in 16 pixel slots; everywhere else the flask is a one block square
		// standing on its base.
		if(type == ItemRenderType.INVENTORY)
		{
			GL11.glScalef(16F, 16F, 1F);
		}
		else
		{
			GL11.glRotatef(180F, 0F, 0F, 1F);
			GL11.glTranslatef(type == ItemRenderType.ENTITY ? -0.5F : -1F, -1F, 0F);
		}

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		ProjectAlchemy.proxy.bindTexture(Constants.BOTTLE_PNG);

		float fill = getFill(item);
		if(fill > 0)
		{
			FXUtils.bindGlColor(getLiquidColor(item), 1F);
			// The liquid rises from the bottom, so only the lower part of the mask is drawn.
			drawQuad(0.5F, 1F, 1F - fill, type != ItemRenderType.INVENTORY);
			GL11.glColor4f(1F, 1F, 1F, 1F);
		}

		if(item.func_77973_b() == PAItems.entityBottle && item.func_77942_o() && (Config.renderBottles || type != ItemRenderType.INVENTORY)) renderBottled(item);

		drawQuad(0F, 0.5F, 0F, type != ItemRenderType.INVENTORY);

		GL11.glDisable(GL11.GL_BLEND);
		GL11.glPopMatrix();
	}

	/**
	 * Liquid height from 0 to 1: element flasks by their "amount" out of a full flask, the fixed
	 * kinds always full, empty flasks and entity bottles none.
	 */
	private static float getFill(ItemStack item)
	{
		if(item.func_77973_b() != PAItems.forceFlask || item.func_77960_j() == ItemFlask.EMPTY_META) return 0F;
		if(item.func_77960_j() < ItemFlask.ELEMENT_START_META) return 1F;
		float amount = item.func_77942_o() ? item.func_77978_p().func_74760_g("amount") : 0F;
		return Math.max(0F, Math.min(1F, amount / ItemFlask.FLASK_AMOUNT));
	}

	private static int getLiquidColor(ItemStack item)
	{
		int meta = item.func_77960_j();
		if(meta >= ItemFlask.ELEMENT_START_META)
		{
			Element element = PeriodicTable.getElementByNumber(meta - ItemFlask.ELEMENT_START_META);
			return element != null ? element.getColor() : 0xFFFFFF;
		}
		return meta >= 1 && meta <= FLASK_COLORS.length ? FLASK_COLORS[meta - 1] : 0xFFFFFF;
	}

	/**
	 * The mob is rebuilt from the stack's saved data on each draw, as the tile box does with its
	 * block, and drawn at a quarter size in the middle of the glass.
	 */
	private void renderBottled(ItemStack item)
	{
		try
		{
			Entity entity = EntityList.func_75615_a(item.func_77978_p(), Minecraft.func_71410_x().field_71441_e);
			Render render = entity != null ? RenderManager.field_78727_a.func_78715_a(entity.getClass()) : null;
			if(render == null) return;
			GL11.glPushMatrix();
			GL11.glTranslatef(0.5F, 0.8F, 0.1F);
			GL11.glScalef(0.25F, -0.25F, 0.25F);
			render.func_76986_a(entity, 0, 0, 0, 0, 0);
			GL11.glPopMatrix();
			ProjectAlchemy.proxy.bindTexture(Constants.BOTTLE_PNG);
		}
		catch(Exception e) {}
	}

	/**
	 * A unit square from texture column u0..u1 (bottle.png is two squares side by side), starting
	 * at height top. Outside the inventory the back face is drawn too, so the flask shows from both
	 * sides.
	 */
	private void drawQuad(float u0, float u1, float top, boolean twoSided)
	{
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellator.func_78374_a(0, 1, 0, u0, 1);
		tessellator.func_78374_a(1, 1, 0, u1, 1);
		tessellator.func_78374_a(1, top, 0, u1, top);
		tessellator.func_78374_a(0, top, 0, u0, top);
		if(twoSided)
		{
			tessellator.func_78374_a(0, top, 0, u0, top);
			tessellator.func_78374_a(1, top, 0, u1, top);
			tessellator.func_78374_a(1, 1, 0, u1, 1);
			tessellator.func_78374_a(0, 1, 0, u0, 1);
		}
		tessellator.func_78381_a();
	}
}
