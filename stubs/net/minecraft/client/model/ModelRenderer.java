// Stand-in for the game's ModelRenderer, written from the mod's callers.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

/** A model part: keeps its angles and children; drawing is a no-op. */
public class ModelRenderer {

	public float field_78795_f;
	public float field_78796_g;
	public float field_78808_h;
	public boolean field_78809_i;
	public List<ModelRenderer> field_78805_m;

	public ModelRenderer(ModelBase model) {
		this(model, 0, 0);
	}

	public ModelRenderer(ModelBase model, int textureX, int textureY) {}

	public ModelRenderer func_78789_a(float x, float y, float z, int width, int height, int depth) {
		return this;
	}

	public void func_78793_a(float x, float y, float z) {}

	public ModelRenderer func_78787_b(int width, int height) {
		return this;
	}

	public void func_78792_a(ModelRenderer child) {
		if (field_78805_m == null) field_78805_m = new ArrayList<ModelRenderer>();
		field_78805_m.add(child);
	}

	/** Renders the children too, as the game does. */
	public void func_78785_a(float scale) {
		if (field_78805_m != null) for (ModelRenderer child : field_78805_m) child.func_78785_a(scale);
	}
}
