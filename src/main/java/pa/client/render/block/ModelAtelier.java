/*
 * Builds a static block model from eleven boxes on a 256 by 256 texture. A 32x8x32 top slab sits
 * over a 12x14x12 central pillar, which rests on a 28x2x28 base. Eight one-unit-thick panels in
 * two stepped layers face each side of the pillar. Rendering first passes through the overridden
 * func_78087_a, which only defers to the superclass, then draws every part at the given scale.
 * Since every rotation is zero, nothing moves.
 */
package pa.client.render.block;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelAtelier extends ModelBase {
	// fields
	ModelRenderer base;
	ModelRenderer top;
	ModelRenderer pillar;
	ModelRenderer support01;
	ModelRenderer support02;
	ModelRenderer support03;
	ModelRenderer support04;
	ModelRenderer support05;
	ModelRenderer support06;
	ModelRenderer support07;
	ModelRenderer support08;

	public ModelAtelier() {
		// The texture size matches the func_78787_b(256, 256) given to each part, and every UV
		// origin such as (130, 29) must fall inside it.
		field_78090_t = 256;
		field_78089_u = 256;

		// Placed at (2, 22, 2), the base spans x and z 2 to 30 and y 22 to 24, leaving a margin of
		// 2 on each side under the 32-wide top.
		base = new ModelRenderer(this, 0, 41);
		base.func_78789_a(0F, 0F, 0F, 28, 2, 28);
		base.func_78793_a(2F, 22F, 2F);
		base.func_78787_b(256, 256);
		base.field_78809_i = true;
		setRotation(base, 0F, 0F, 0F);

		top = new ModelRenderer(this, 0, 0);
		top.func_78789_a(0F, 0F, 0F, 32, 8, 32);
		top.func_78793_a(0F, 0F, 0F);
		top.func_78787_b(256, 256);
		top.field_78809_i = true;
		setRotation(top, 0F, 0F, 0F);

		// The pillar spans x and z 10 to 22 and y 8 to 22, exactly filling the gap between the
		// top's lower face (y 8) and the base (y 22); every support uses the same y range.
		pillar = new ModelRenderer(this, 130, 0);
		pillar.func_78789_a(0F, 0F, 0F, 12, 14, 12);
		pillar.func_78793_a(10F, 8F, 10F);
		pillar.func_78787_b(256, 256);
		pillar.field_78809_i = true;
		setRotation(pillar, 0F, 0F, 0F);

		// Support01 covers x 9 to 10 and z 11 to 21 against the pillar's face, and support02 steps
		// one unit further out (x 8 to 9) and narrower (z 12 to 20).
		support01 = new ModelRenderer(this, 130, 29);
		support01.func_78789_a(0F, 0F, 0F, 1, 14, 10);
		support01.func_78793_a(9F, 8F, 11F);
		support01.func_78787_b(256, 256);
		support01.field_78809_i = true;
		setRotation(support01, 0F, 0F, 0F);

		support02 = new ModelRenderer(this, 155, 29);
		support02.func_78789_a(0F, 0F, 0F, 1, 14, 8);
		support02.func_78793_a(8F, 8F, 12F);
		support02.func_78787_b(256, 256);
		support02.field_78809_i = true;
		setRotation(support02, 0F, 0F, 0F);

		// Supports 03 and 04 mirror 01 and 02 on the opposite face, at x 22 to 23 and x 23 to 24.
		support03 = new ModelRenderer(this, 176, 29);
		support03.func_78789_a(0F, 0F, 0F, 1, 14, 10);
		support03.func_78793_a(22F, 8F, 11F);
		support03.func_78787_b(256, 256);
		support03.field_78809_i = true;
		setRotation(support03, 0F, 0F, 0F);

		support04 = new ModelRenderer(this, 202, 29);
		support04.func_78789_a(0F, 0F, 0F, 1, 14, 8);
		support04.func_78793_a(23F, 8F, 12F);
		support04.func_78787_b(256, 256);
		support04.field_78809_i = true;
		setRotation(support04, 0F, 0F, 0F);

		support05 = new ModelRenderer(this, 0, 72);
		// The negative box offsets are added to the position: (23 - 12, 12 - 3) gives x 11 to 21
		// at z 9 to 10. Support07 gives the same span at z 22 to 23, while supports 06 and 08 form
		// the narrower outer layer at z 23 and z 8.
		support05.func_78789_a(-12F, 0F, -3F, 10, 14, 1);
		support05.func_78793_a(23F, 8F, 12F);
		support05.func_78787_b(256, 256);
		support05.field_78809_i = true;
		setRotation(support05, 0F, 0F, 0F);

		support06 = new ModelRenderer(this, 25, 72);
		support06.func_78789_a(-12F, 0F, -3F, 8, 14, 1);
		support06.func_78793_a(24F, 8F, 26F);
		support06.func_78787_b(256, 256);
		support06.field_78809_i = true;
		setRotation(support06, 0F, 0F, 0F);

		support07 = new ModelRenderer(this, 46, 72);
		support07.func_78789_a(-12F, 0F, -3F, 10, 14, 1);
		support07.func_78793_a(23F, 8F, 25F);
		support07.func_78787_b(256, 256);
		support07.field_78809_i = true;
		setRotation(support07, 0F, 0F, 0F);

		support08 = new ModelRenderer(this, 70, 72);
		support08.func_78789_a(-12F, 0F, -3F, 8, 14, 1);
		support08.func_78793_a(24F, 8F, 11F);
		support08.func_78787_b(256, 256);
		support08.field_78809_i = true;
		setRotation(support08, 0F, 0F, 0F);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing,
			float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scale) {
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks,
				netHeadYaw, headPitch, scale);
		this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
		// A part is drawn only if it is listed here as well as built in the constructor.
		base.func_78785_a(scale);
		top.func_78785_a(scale);
		pillar.func_78785_a(scale);
		support01.func_78785_a(scale);
		support02.func_78785_a(scale);
		support03.func_78785_a(scale);
		support04.func_78785_a(scale);
		support05.func_78785_a(scale);
		support06.func_78785_a(scale);
		support07.func_78785_a(scale);
		support08.func_78785_a(scale);
	}

	/**
	 * Copies x, y and z into the part's three angle fields; every call in this class passes zeros.
	 */
	private void setRotation(ModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale,
			Entity entity) {
		super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
	}
}
