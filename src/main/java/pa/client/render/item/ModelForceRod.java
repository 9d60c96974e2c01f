/*
 * Builds a rod model from a shaft and four jewel parts on a 64 by 32 texture, and offers three
 * ways to draw it. renderBase draws only the shaft and renderCrystal only the jewel parts, so a
 * caller can draw them in separate calls with other state set between them. func_78088_a draws the
 * shaft with three of the jewel parts. Each path calls func_78087_a first, which only defers to
 * the superclass.
 */
package pa.client.render.item;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelForceRod extends ModelBase
{
	//fields
	public ModelRenderer Shaft;
	/**
	 * These parts are public so that callers outside the model can reach single parts.
	 */
	public ModelRenderer Jewelpt1;
	public ModelRenderer Jewelpt3;
	public ModelRenderer Jewelpt4;
	public ModelRenderer JewelTop;
	
	public ModelForceRod()
	{
		super();
		this.field_78090_t = 64;
		this.field_78089_u = 32;
		
		this.Shaft = new ModelRenderer(this, 21, 0);
		this.Shaft.func_78789_a(0F, 2F, 0F, 1, 13, 1);
		this.Shaft.func_78793_a(0F, 3F, 1F);
		this.Shaft.func_78787_b(64, 32);
		this.Shaft.field_78809_i = true;
		this.setRotation(this.Shaft, 0F, 0F, 0F);
		this.Jewelpt1 = new ModelRenderer(this, 4, 0);
		this.Jewelpt1.func_78789_a(0F, 0F, 0F, 3, 1, 3);
		this.Jewelpt1.func_78793_a(-1F, 4F, 0F);
		this.Jewelpt1.func_78787_b(64, 32);
		this.Jewelpt1.field_78809_i = true;
		this.setRotation(this.Jewelpt1, 0F, 0F, 0F);
		this.Jewelpt3 = new ModelRenderer(this, 0, 4);
		this.Jewelpt3.func_78789_a(0F, 0F, 0F, 5, 2, 5);
		this.Jewelpt3.func_78793_a(-2F, 5F, -1F);
		this.Jewelpt3.func_78787_b(64, 32);
		this.Jewelpt3.field_78809_i = true;
		this.setRotation(this.Jewelpt3, 0F, 0F, 0F);
		this.Jewelpt4 = new ModelRenderer(this, 0, 16);
		this.Jewelpt4.func_78789_a(0F, 0F, 0F, 3, 1, 3);
		this.Jewelpt4.func_78793_a(-1F, 7F, 0F);
		this.Jewelpt4.func_78787_b(64, 32);
		this.Jewelpt4.field_78809_i = true;
		this.setRotation(this.Jewelpt4, 0F, 0F, 0F);
		this.JewelTop = new ModelRenderer(this, 0, 0);
		this.JewelTop.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		// JewelTop takes the same values here as Shaft and is drawn only by renderCrystal, not by
		// func_78088_a.
		this.JewelTop.func_78793_a(0F, 3F, 1F);
		this.JewelTop.func_78787_b(64, 32);
		this.JewelTop.field_78809_i = true;
		this.setRotation(this.JewelTop, 0F, 0F, 0F);

	}
	
	public void renderBase(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
	{
		// Unlike func_78088_a, this method and renderCrystal skip super.func_78088_a and draw with
		// f5 as the scale.
		this.func_78087_a(f, f1, f2, f3, f4, f5, entity);
		this.Shaft.func_78785_a(f5);
	}
	
	public void renderCrystal(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
	{
		this.func_78087_a(f, f1, f2, f3, f4, f5, entity);
		this.Jewelpt1.func_78785_a(f5);
		this.Jewelpt3.func_78785_a(f5);
		this.Jewelpt4.func_78785_a(f5);
		this.JewelTop.func_78785_a(f5);
	}
	
	
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
	{
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		this.func_78087_a(f, f1, f2, f3, f4, f5, entity);
		this.Shaft.func_78785_a(f5);
		this.Jewelpt1.func_78785_a(f5);
		this.Jewelpt3.func_78785_a(f5);
		this.Jewelpt4.func_78785_a(f5);
		
	}
	
	private void setRotation(ModelRenderer model, float x, float y, float z)
	{
		// Sets all three rotation fields; the constructor passes zero for each part, so the rod is
		// left unrotated.
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}
	
	public void func_78087_a(float f, float f1, float f2, float f3, float f4, float f5, Entity e)
	{
		super.func_78087_a(f, f1, f2, f3, f4, f5, e);
	}

	
}
