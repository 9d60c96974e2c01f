// Stand-in for the game's ModelBiped, written from the mod's callers.
package net.minecraft.client.model;

public class ModelBiped extends ModelBase {

	public ModelRenderer field_78116_c = new ModelRenderer(this, 0, 0);
	public ModelRenderer field_78115_e = new ModelRenderer(this, 16, 16);
}
