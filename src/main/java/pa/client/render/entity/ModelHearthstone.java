/*
 * Builds a static box-shaped block model out of 24 separate boxes: one central block with stepped
 * layers stacked against its four vertical faces and a one-unit-thick patterned layer on top. The
 * constructor creates and places every part once. The render method draws each part in turn at the
 * scale it is given. No part is a child of another, and the angle update adds nothing of its own,
 * so the shape never moves or animates.
 */
package pa.client.render.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelHearthstone extends ModelBase
{

	/**
	 * Each part is a root renderer with no children, so it is drawn only through its own call in
	 * the render method below.
	 */
	ModelRenderer box;
	ModelRenderer side01;
	ModelRenderer side02;
	ModelRenderer side03;
	ModelRenderer side04;
	ModelRenderer side05;
	ModelRenderer side06;
	ModelRenderer top01;
	ModelRenderer top02;
	ModelRenderer top03;
	ModelRenderer top04;
	ModelRenderer top05;
	ModelRenderer top06;
	ModelRenderer top07;
	ModelRenderer top08;
	ModelRenderer top09;
	ModelRenderer top10;
	ModelRenderer top11;
	ModelRenderer side07;
	ModelRenderer side08;
	ModelRenderer side09;
	ModelRenderer side10;
	ModelRenderer side11;
	ModelRenderer side12;

	public ModelHearthstone()
	{
		// The sheet is treated as 256 by 256 pixels, and every part repeats that size, so texture
		// offsets such as (25, 0) all index into the same sheet.
		field_78090_t = 256;
		field_78089_u = 256;

		// The core block is 12 by 6 by 13 placed at (0, 2, -1), so it spans x 0 to 12, y 2 to 8
		// and z -1 to 12; every other part is laid against one of its faces.
		box = new ModelRenderer(this, 25, 0);
		box.func_78789_a(0F, 0F, 0F, 12, 6, 13);
		box.func_78793_a(0F, 2F, -1F);
		box.func_78787_b(256, 256);
		box.field_78809_i = true;
		setRotation(box, 0F, 0F, 0F);
		// side01 to side06 step outward from the two z faces in narrowing layers: 10×7 at z -2 and
		// 12, then 8×6 at z -3 and 13, then 6×5 at z -4 and 14. Each layer is inset one unit per
		// edge, so the ends taper.
		side01 = new ModelRenderer(this, 0, 10);
		side01.func_78789_a(0F, 0F, 0F, 10, 7, 1);
		side01.func_78793_a(1F, 1F, -2F);
		side01.func_78787_b(256, 256);
		side01.field_78809_i = true;
		setRotation(side01, 0F, 0F, 0F);
		side02 = new ModelRenderer(this, 0, 20);
		side02.func_78789_a(0F, 0F, 0F, 10, 7, 1);
		side02.func_78793_a(1F, 1F, 12F);
		side02.func_78787_b(256, 256);
		side02.field_78809_i = true;
		setRotation(side02, 0F, 0F, 0F);
		side03 = new ModelRenderer(this, 0, 39);
		side03.func_78789_a(0F, 0F, 0F, 8, 6, 1);
		side03.func_78793_a(2F, 2F, 13F);
		side03.func_78787_b(256, 256);
		side03.field_78809_i = true;
		setRotation(side03, 0F, 0F, 0F);
		side04 = new ModelRenderer(this, 0, 30);
		side04.func_78789_a(0F, 0F, 0F, 8, 6, 1);
		side04.func_78793_a(2F, 2F, -3F);
		side04.func_78787_b(256, 256);
		side04.field_78809_i = true;
		setRotation(side04, 0F, 0F, 0F);
		side05 = new ModelRenderer(this, 25, 36);
		side05.func_78789_a(0F, 0F, 0F, 6, 5, 1);
		side05.func_78793_a(3F, 3F, 14F);
		side05.func_78787_b(256, 256);
		side05.field_78809_i = true;
		setRotation(side05, 0F, 0F, 0F);
		side06 = new ModelRenderer(this, 25, 28);
		side06.func_78789_a(0F, 0F, 0F, 6, 5, 1);
		side06.func_78793_a(3F, 3F, -4F);
		side06.func_78787_b(256, 256);
		side06.field_78809_i = true;
		setRotation(side06, 0F, 0F, 0F);
		// The top parts are one unit thick, spanning y 1 to 2, against the block's y 2 face. top01
		// to top04 form a rim around a 6 by 6 opening from x 3 to 9 and z 3 to 9: top02 covers z
		// -1 to 3, top01 z 9 to 12, top04 x 0 to 3 and top03 x 9 to 12.
		top01 = new ModelRenderer(this, 81, 23);
		top01.func_78789_a(0F, 0F, 0F, 12, 1, 3);
		top01.func_78793_a(0F, 1F, 9F);
		top01.func_78787_b(256, 256);
		top01.field_78809_i = true;
		setRotation(top01, 0F, 0F, 0F);
		top02 = new ModelRenderer(this, 42, 22);
		top02.func_78789_a(0F, 0F, 0F, 12, 1, 4);
		top02.func_78793_a(0F, 1F, -1F);
		top02.func_78787_b(256, 256);
		top02.field_78809_i = true;
		setRotation(top02, 0F, 0F, 0F);
		top03 = new ModelRenderer(this, 44, 46);
		top03.func_78789_a(0F, 0F, 0F, 3, 1, 6);
		top03.func_78793_a(9F, 1F, 3F);
		top03.func_78787_b(256, 256);
		top03.field_78809_i = true;
		setRotation(top03, 0F, 0F, 0F);
		top04 = new ModelRenderer(this, 44, 29);
		top04.func_78789_a(0F, 0F, 0F, 3, 1, 6);
		top04.func_78793_a(0F, 1F, 3F);
		top04.func_78787_b(256, 256);
		top04.field_78809_i = true;
		setRotation(top04, 0F, 0F, 0F);
		// top05 to top11 are small pieces set inside that opening. For example, top11 fills x 3 to
		// 9 at z 8 and top06 a single cell at (3, 3), which leaves the rest of the opening
		// uncovered.
		top05 = new ModelRenderer(this, 73, 47);
		top05.func_78789_a(0F, 0F, 0F, 4, 1, 1);
		top05.func_78793_a(5F, 1F, 7F);
		top05.func_78787_b(256, 256);
		top05.field_78809_i = true;
		setRotation(top05, 0F, 0F, 0F);
		top06 = new ModelRenderer(this, 44, 36);
		top06.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		top06.func_78793_a(3F, 1F, 3F);
		top06.func_78787_b(256, 256);
		top06.field_78809_i = true;
		setRotation(top06, 0F, 0F, 0F);
		top07 = new ModelRenderer(this, 30, 50);
		top07.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		top07.func_78793_a(8F, 1F, 3F);
		top07.func_78787_b(256, 256);
		top07.field_78809_i = true;
		setRotation(top07, 0F, 0F, 0F);
		top08 = new ModelRenderer(this, 87, 45);
		top08.func_78789_a(0F, 0F, 0F, 1, 1, 2);
		top08.func_78793_a(4F, 1F, 5F);
		top08.func_78787_b(256, 256);
		top08.field_78809_i = true;
		setRotation(top08, 0F, 0F, 0F);
		top09 = new ModelRenderer(this, 64, 50);
		top09.func_78789_a(0F, 0F, 0F, 2, 1, 1);
		top09.func_78793_a(5F, 1F, 4F);
		top09.func_78787_b(256, 256);
		top09.field_78809_i = true;
		setRotation(top09, 0F, 0F, 0F);
		top10 = new ModelRenderer(this, 31, 46);
		top10.func_78789_a(0F, 0F, 0F, 2, 1, 1);
		top10.func_78793_a(6F, 1F, 5F);
		top10.func_78787_b(256, 256);
		top10.field_78809_i = true;
		setRotation(top10, 0F, 0F, 0F);
		top11 = new ModelRenderer(this, 69, 41);
		top11.func_78789_a(0F, 0F, 0F, 6, 1, 1);
		top11.func_78793_a(3F, 1F, 8F);
		top11.func_78787_b(256, 256);
		top11.field_78809_i = true;
		setRotation(top11, 0F, 0F, 0F);
		// side07 to side12 taper the two x faces the same way the earlier sides taper z. They are
		// 11, 9 and 7 deep at x 12, 13 and 14 on one side, and at x -1, -2 and -3 on the other.
		side07 = new ModelRenderer(this, 0, 49);
		side07.func_78789_a(0F, 0F, 0F, 1, 7, 11);
		side07.func_78793_a(12F, 1F, 0F);
		side07.func_78787_b(256, 256);
		side07.field_78809_i = true;
		setRotation(side07, 0F, 0F, 0F);
		side08 = new ModelRenderer(this, 0, 70);
		side08.func_78789_a(0F, 0F, 0F, 1, 6, 9);
		side08.func_78793_a(13F, 2F, 1F);
		side08.func_78787_b(256, 256);
		side08.field_78809_i = true;
		setRotation(side08, 0F, 0F, 0F);
		side09 = new ModelRenderer(this, 28, 58);
		side09.func_78789_a(0F, 0F, 0F, 1, 7, 11);
		side09.func_78793_a(-1F, 1F, 0F);
		side09.func_78787_b(256, 256);
		side09.field_78809_i = true;
		setRotation(side09, 0F, 0F, 0F);
		side10 = new ModelRenderer(this, 79, 3);
		side10.func_78789_a(0F, 0F, 0F, 1, 6, 9);
		side10.func_78793_a(-2F, 2F, 1F);
		side10.func_78787_b(256, 256);
		side10.field_78809_i = true;
		setRotation(side10, 0F, 0F, 0F);
		side11 = new ModelRenderer(this, 58, 58);
		side11.func_78789_a(0F, 0F, 0F, 1, 6, 7);
		side11.func_78793_a(-3F, 2F, 2F);
		side11.func_78787_b(256, 256);
		side11.field_78809_i = true;
		setRotation(side11, 0F, 0F, 0F);
		side12 = new ModelRenderer(this, 90, 29);
		side12.func_78789_a(0F, 0F, 0F, 1, 6, 7);
		side12.func_78793_a(14F, 2F, 2F);
		side12.func_78787_b(256, 256);
		side12.field_78809_i = true;
		setRotation(side12, 0F, 0F, 0F);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		// The base call comes first, then the angle update, then each part is drawn at the given
		// scale. A part created in the constructor but not listed here is never drawn.
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		box.func_78785_a(scale);
		side01.func_78785_a(scale);
		side02.func_78785_a(scale);
		side03.func_78785_a(scale);
		side04.func_78785_a(scale);
		side05.func_78785_a(scale);
		side06.func_78785_a(scale);
		top01.func_78785_a(scale);
		top02.func_78785_a(scale);
		top03.func_78785_a(scale);
		top04.func_78785_a(scale);
		top05.func_78785_a(scale);
		top06.func_78785_a(scale);
		top07.func_78785_a(scale);
		top08.func_78785_a(scale);
		top09.func_78785_a(scale);
		top10.func_78785_a(scale);
		top11.func_78785_a(scale);
		side07.func_78785_a(scale);
		side08.func_78785_a(scale);
		side09.func_78785_a(scale);
		side10.func_78785_a(scale);
		side11.func_78785_a(scale);
		side12.func_78785_a(scale);
	}

	/**
	 * Writes the three given angles straight onto the part. The constructor passes zero for all of
	 * them, so no part is turned away from its placement.
	 */
	private void setRotation(ModelRenderer model, float x, float y, float z)
	{
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		// Only the base behaviour runs, so this model has no per-frame animation and the parts
		// keep the angles set in the constructor.
		super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
	}

}
