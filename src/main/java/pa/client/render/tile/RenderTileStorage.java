package pa.client.render.tile;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;

import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.tile.TileStorage;
import pa.util.FXUtils;

/**
 * The storage unit, drawn like a chest: a body and a lid that opens while players use it, in the
 * unit's dye colour. Sturdy and ender units have their own textures.
 */
@SideOnly(Side.CLIENT)
public class RenderTileStorage extends TileEntitySpecialRenderer implements IItemRenderer {

	private static ModelStorage model = new ModelStorage();

	@Override
	public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
		if (tile instanceof TileStorage) {
			TileStorage storage = (TileStorage) tile;
			// The tile moves its lid each tick; the frames between ticks are interpolated.
			render(storage, x, y, z, storage.prevLidAngle + (storage.lidAngle - storage.prevLidAngle) * partialTicks);
		}
	}

	public void render(TileStorage tile, double x, double y, double z, float lid) {
		GL11.glPushMatrix();
		GL11.glTranslated(x + 0.5, y + 1.5, z + 0.5);
		// Models are built upside down, as the game's are.
		GL11.glScalef(1F, -1F, -1F);

		ForgeDirection facing = tile.getForgeFacing();
		float angle = facing == ForgeDirection.NORTH ? 180 : facing == ForgeDirection.WEST ? 90 : facing == ForgeDirection.EAST ? -90 : 0;
		GL11.glRotatef(angle, 0F, 1F, 0F);

		ProjectAlchemy.proxy.bindTexture(tile.ender ? Constants.STORAGE_ENDER_PNG : tile.sturdy ? Constants.STORAGE_STURDY_PNG : Constants.STORAGE_PNG);
		// Ender units keep their own look; the others take the unit's dye.
		if (!tile.ender) FXUtils.bindGlColor(FXUtils.getMcColor(tile.getColor()), 1F);

		// The lid swings up by at most 90 degrees, eased so it slows as it opens.
		float open = 1F - lid;
		open = 1F - open * open * open;
		model.lid.field_78795_f = -(float) (open * Math.PI / 2);
		model.knob.field_78795_f = model.lid.field_78795_f;
		model.func_78088_a(null, 0F, 0F, 0F, 0F, 0F, 0.0625F);

		GL11.glPopMatrix();
		GL11.glColor4f(1F, 1F, 1F, 1F);
	}

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		try {
			// The block item carries the unit's tile data, so the drawn colour and kind match what
			// would be placed.
			TileEntity saved = item.func_77942_o() ? TileEntity.func_145827_c(item.func_77978_p()) : null;
			TileStorage tile = (saved instanceof TileStorage ? (TileStorage) saved : new TileStorage());
			tile.setFacing(ForgeDirection.SOUTH);
			if (type == ItemRenderType.EQUIPPED || type == ItemRenderType.EQUIPPED_FIRST_PERSON)
				render(tile, 0, 0, 0, 0F);
			else
				render(tile, -0.5, -0.5, -0.5, 0F);
		} catch (Exception e) {
		}
	}

	/**
	 * A chest shape on a 64x64 texture: a 14x10x14 body, a 14x5x14 lid hinged at the back and a
	 * small knob on the lid's front.
	 */
	private static class ModelStorage extends ModelBase {

		ModelRenderer body;
		ModelRenderer lid;
		ModelRenderer knob;

		ModelStorage() {
			field_78090_t = 64;
			field_78089_u = 64;

			lid = new ModelRenderer(this, 0, 0).func_78787_b(64, 64);
			lid.func_78789_a(0, -5, -14, 14, 5, 14);
			lid.func_78793_a(-7, 9, 7);

			knob = new ModelRenderer(this, 0, 0).func_78787_b(64, 64);
			knob.func_78789_a(-1, -2, -15, 2, 4, 1);
			knob.func_78793_a(0, 9, 7);

			body = new ModelRenderer(this, 0, 19).func_78787_b(64, 64);
			body.func_78789_a(0, 0, 0, 14, 10, 14);
			body.func_78793_a(-7, 9, -7);
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float age, float yaw, float pitch, float scale) {
			lid.func_78785_a(scale);
			knob.func_78785_a(scale);
			body.func_78785_a(scale);
		}
	}
}
