/*
 * Builds a model from nine box parts and draws them together. The constructor sets up each part
 * once with the same steps and a 64 by 64 texture size. func_78088_a then poses the model through
 * func_78087_a and draws each part at the given scale. All rotations are zero and func_78087_a
 * only defers to the superclass, so no part moves of its own accord.
 */
package pa.client.render.item;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelDartPack extends ModelBase
{
    //fields
    ModelRenderer base;
    /**
     * These parts are package-private, so other classes in pa.client.render.item can reach them;
     * each is created in the constructor and drawn in func_78088_a.
     */
    ModelRenderer backstrap01;
    ModelRenderer backstrap02;
    ModelRenderer top01;
    ModelRenderer top02;
    ModelRenderer side01;
    ModelRenderer side02;
    ModelRenderer pouch01;
    ModelRenderer front01;

    public ModelDartPack()
    {
        // The 64 and 64 set here are repeated in each part's func_78787_b call below; change them
        // together if the texture size changes.
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        // The two numbers after this in each ModelRenderer constructor are the part's texture
        // offset; each part uses a different one, such as 22, 0 and 27, 0 for the two identical
        // straps, so each reads its own region.
        this.base = new ModelRenderer(this, 0, 0);
        this.base.func_78789_a(0F, 0F, 0F, 6, 8, 4);
        this.base.func_78793_a(0F, 0F, 0F);
        this.base.func_78787_b(64, 64);
        this.base.field_78809_i = true;
        // Each part is given zero rotation on all three axes, so the model is drawn unrotated
        // unless func_78087_a changes these fields.
        this.setRotation(this.base, 0F, 0F, 0F);
        this.backstrap01 = new ModelRenderer(this, 22, 0);
        this.backstrap01.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        this.backstrap01.func_78793_a(1F, 1F, -1F);
        this.backstrap01.func_78787_b(64, 64);
        this.backstrap01.field_78809_i = true;
        this.setRotation(this.backstrap01, 0F, 0F, 0F);
        this.backstrap02 = new ModelRenderer(this, 27, 0);
        this.backstrap02.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        this.backstrap02.func_78793_a(4F, 1F, -1F);
        this.backstrap02.func_78787_b(64, 64);
        this.backstrap02.field_78809_i = true;
        this.setRotation(this.backstrap02, 0F, 0F, 0F);
        this.top01 = new ModelRenderer(this, 32, 0);
        this.top01.func_78789_a(0F, 0F, 0F, 4, 1, 4);
        this.top01.func_78793_a(1F, -0.75F, 0F);
        this.top01.func_78787_b(64, 64);
        this.top01.field_78809_i = true;
        this.setRotation(this.top01, 0F, 0F, 0F);
        this.top02 = new ModelRenderer(this, 32, 6);
        this.top02.func_78789_a(0F, 0F, 0F, 5, 1, 4);
        this.top02.func_78793_a(0.5F, 7.75F, 0F);
        this.top02.func_78787_b(64, 64);
        this.top02.field_78809_i = true;
        this.setRotation(this.top02, 0F, 0F, 0F);
        this.side01 = new ModelRenderer(this, 0, 13);
        this.side01.func_78789_a(0F, 0F, 0F, 1, 7, 2);
        this.side01.func_78793_a(-0.5F, 1F, 1F);
        this.side01.func_78787_b(64, 64);
        this.side01.field_78809_i = true;
        this.setRotation(this.side01, 0F, 0F, 0F);
        this.side02 = new ModelRenderer(this, 7, 13);
        this.side02.func_78789_a(0F, 0F, 0F, 1, 7, 2);
        this.side02.func_78793_a(5.5F, 1F, 1F);
        this.side02.func_78787_b(64, 64);
        this.side02.field_78809_i = true;
        this.setRotation(this.side02, 0F, 0F, 0F);
        this.pouch01 = new ModelRenderer(this, 17, 21);
        this.pouch01.func_78789_a(0F, 0F, 0F, 4, 3, 2);
        this.pouch01.func_78793_a(1F, 5F, 3.5F);
        this.pouch01.func_78787_b(64, 64);
        this.pouch01.field_78809_i = true;
        this.setRotation(this.pouch01, 0F, 0F, 0F);
        this.front01 = new ModelRenderer(this, 17, 15);
        this.front01.func_78789_a(0F, 0F, 0F, 4, 4, 1);
        this.front01.func_78793_a(1F, 1F, 4F);
        this.front01.func_78787_b(64, 64);
        this.front01.field_78809_i = true;
        this.setRotation(this.front01, 0F, 0F, 0F);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale)
    {
        // func_78087_a runs before any part is drawn, so a pose it sets applies to all nine parts
        // at this scale.
        super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
        this.func_78087_a(f, f1, f2, f3, f4, scale, entity);
        // Parts are drawn in declaration order at one scale; a new part needs a field, setup in
        // the constructor and a line here, or it is never drawn.
        this.base.func_78785_a(scale);
        this.backstrap01.func_78785_a(scale);
        this.backstrap02.func_78785_a(scale);
        this.top01.func_78785_a(scale);
        this.top02.func_78785_a(scale);
        this.side01.func_78785_a(scale);
        this.side02.func_78785_a(scale);
        this.pouch01.func_78785_a(scale);
        this.front01.func_78785_a(scale);
    }

    private void setRotation(ModelRenderer model, float x, float y, float z)
    {
        // Writes the three rotation fields of the part directly; only the constructor calls this.
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    @Override
    public void func_78087_a(float f, float f1, float f2, float f3, float f4, float f5, Entity e)
    {
        // Adds no pose of its own, so the parts keep the zero rotations from the constructor
        // unless the superclass changes them.
        super.func_78087_a(f, f1, f2, f3, f4, f5, e);
    }

}
