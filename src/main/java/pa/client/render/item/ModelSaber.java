/*
 * Holds a saber model built from a base, two hilt edges, twelve ridges and a beam, all set up once
 * in the constructor with the same 512 by 256 texture numbers and zero rotation. renderHilt draws
 * the fifteen hilt parts at the caller's scale, and renderBeam draws a beam whose length follows
 * its argument. func_78088_a draws the hilt parts plus whatever the beam field holds. The beam
 * field is shared state: renderBeam overwrites it with a part cached in the beams map, so a later
 * func_78088_a draws the length from the last renderBeam call.
 */
package pa.client.render.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelSaber extends ModelBase
{
  //fields
    ModelRenderer base;
    /**
     * hiltEdge01 and hiltEdge02 share texture origin 0, 50 and the same func_78789_a numbers; only
     * the first func_78793_a argument differs, -1 here and 61 for hiltEdge02.
     */
    ModelRenderer hiltEdge01;
    ModelRenderer hiltEdge02;
    /**
     * The twelve ridges share texture origin 56, 52 and one set of func_78789_a numbers, and form
     * two groups of six: ridge01 to ridge06 take x 59 down to 49, and ridge07 to ridge12 take 2 up
     * to 12, in steps of 2.
     */
    ModelRenderer ridge01;
    ModelRenderer ridge02;
    ModelRenderer ridge03;
    ModelRenderer ridge04;
    ModelRenderer ridge05;
    ModelRenderer ridge06;
    ModelRenderer ridge07;
    ModelRenderer ridge08;
    ModelRenderer ridge09;
    ModelRenderer ridge10;
    ModelRenderer ridge11;
    ModelRenderer ridge12;
    /**
     * Not fixed after construction, because renderBeam replaces it with a part from the beams map.
     */
    ModelRenderer beam;
    /** Beams built by renderBeam, by length, so each length is built once. */
    private final Map<Integer, ModelRenderer> beams = new HashMap<Integer, ModelRenderer>();
  
  public ModelSaber()
  {
    // These two values match the func_78787_b arguments given to every part below; change them
    // together.
    field_78090_t = 512;
    field_78089_u = 256;
    
      // Every part follows one pattern: a ModelRenderer with its texture origin, then
      // func_78789_a, func_78793_a, func_78787_b, the field_78809_i flag and a zero setRotation.
      // Copy the whole pattern when adding a part.
      base = new ModelRenderer(this, 94, 158);
      base.func_78789_a(0F, 0F, 0F, 60, 20, 20);
      base.func_78793_a(1F, -2F, -5F);
      base.func_78787_b(512, 256);
      base.field_78809_i = true;
      setRotation(base, 0F, 0F, 0F);
      hiltEdge01 = new ModelRenderer(this, 0, 50);
      hiltEdge01.func_78789_a(0F, 0F, 0F, 2, 24, 24);
      hiltEdge01.func_78793_a(-1F, -4F, -7F);
      hiltEdge01.func_78787_b(512, 256);
      hiltEdge01.field_78809_i = true;
      setRotation(hiltEdge01, 0F, 0F, 0F);
      hiltEdge02 = new ModelRenderer(this, 0, 50);
      hiltEdge02.func_78789_a(0F, 0F, 0F, 2, 24, 24);
      hiltEdge02.func_78793_a(61F, -4F, -7F);
      hiltEdge02.func_78787_b(512, 256);
      hiltEdge02.field_78809_i = true;
      setRotation(hiltEdge02, 0F, 0F, 0F);
      ridge01 = new ModelRenderer(this, 56, 52);
      ridge01.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge01.func_78793_a(59F, -3F, -6F);
      ridge01.func_78787_b(512, 256);
      ridge01.field_78809_i = true;
      setRotation(ridge01, 0F, 0F, 0F);
      ridge02 = new ModelRenderer(this, 56, 52);
      ridge02.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge02.func_78793_a(57F, -3F, -6F);
      ridge02.func_78787_b(512, 256);
      ridge02.field_78809_i = true;
      setRotation(ridge02, 0F, 0F, 0F);
      ridge03 = new ModelRenderer(this, 56, 52);
      ridge03.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge03.func_78793_a(55F, -3F, -6F);
      ridge03.func_78787_b(512, 256);
      ridge03.field_78809_i = true;
      setRotation(ridge03, 0F, 0F, 0F);
      ridge04 = new ModelRenderer(this, 56, 52);
      ridge04.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge04.func_78793_a(53F, -3F, -6F);
      ridge04.func_78787_b(512, 256);
      ridge04.field_78809_i = true;
      setRotation(ridge04, 0F, 0F, 0F);
      ridge05 = new ModelRenderer(this, 56, 52);
      ridge05.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge05.func_78793_a(51F, -3F, -6F);
      ridge05.func_78787_b(512, 256);
      ridge05.field_78809_i = true;
      setRotation(ridge05, 0F, 0F, 0F);
      ridge06 = new ModelRenderer(this, 56, 52);
      ridge06.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge06.func_78793_a(49F, -3F, -6F);
      ridge06.func_78787_b(512, 256);
      ridge06.field_78809_i = true;
      setRotation(ridge06, 0F, 0F, 0F);
      ridge07 = new ModelRenderer(this, 56, 52);
      ridge07.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge07.func_78793_a(2F, -3F, -6F);
      ridge07.func_78787_b(512, 256);
      ridge07.field_78809_i = true;
      setRotation(ridge07, 0F, 0F, 0F);
      ridge08 = new ModelRenderer(this, 56, 52);
      ridge08.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge08.func_78793_a(4F, -3F, -6F);
      ridge08.func_78787_b(512, 256);
      ridge08.field_78809_i = true;
      setRotation(ridge08, 0F, 0F, 0F);
      ridge09 = new ModelRenderer(this, 56, 52);
      ridge09.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge09.func_78793_a(6F, -3F, -6F);
      ridge09.func_78787_b(512, 256);
      ridge09.field_78809_i = true;
      setRotation(ridge09, 0F, 0F, 0F);
      ridge10 = new ModelRenderer(this, 56, 52);
      ridge10.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge10.func_78793_a(8F, -3F, -6F);
      ridge10.func_78787_b(512, 256);
      ridge10.field_78809_i = true;
      setRotation(ridge10, 0F, 0F, 0F);
      ridge11 = new ModelRenderer(this, 56, 52);
      ridge11.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge11.func_78793_a(10F, -3F, -6F);
      ridge11.func_78787_b(512, 256);
      ridge11.field_78809_i = true;
      setRotation(ridge11, 0F, 0F, 0F);
      ridge12 = new ModelRenderer(this, 56, 52);
      ridge12.func_78789_a(0F, 0F, 0F, 1, 22, 22);
      ridge12.func_78793_a(12F, -3F, -6F);
      ridge12.func_78787_b(512, 256);
      ridge12.field_78809_i = true;
      setRotation(ridge12, 0F, 0F, 0F);
      // renderBeam builds a different part for size 150. Its first func_78793_a argument is -150,
      // not the -151 used here, so renderBeam(1F) does not reproduce this beam.
      beam = new ModelRenderer(this, 68, 110);
      beam.func_78789_a(0F, 0F, 0F, 150, 16, 16);
      beam.func_78793_a(-151F, 0F, -3F);
      beam.func_78787_b(512, 256);
      beam.field_78809_i = true;
      setRotation(beam, 0F, 0F, 0F);

  }
  
  /**
   * Skips the beam, so a caller can draw the hilt and the beam at different scales. Unlike
   * func_78088_a, it does not call func_78087_a first.
   */
  public void renderHilt(float scale)
  {
	  this.base.func_78785_a(scale);
      this.hiltEdge01.func_78785_a(scale);
      this.hiltEdge02.func_78785_a(scale);
      this.ridge01.func_78785_a(scale);
      this.ridge02.func_78785_a(scale);
      this.ridge03.func_78785_a(scale);
      this.ridge04.func_78785_a(scale);
      this.ridge05.func_78785_a(scale);
      this.ridge06.func_78785_a(scale);
      this.ridge07.func_78785_a(scale);
      this.ridge08.func_78785_a(scale);
      this.ridge09.func_78785_a(scale);
      this.ridge10.func_78785_a(scale);
      this.ridge11.func_78785_a(scale);
      this.ridge12.func_78785_a(scale);
  }

  /**
   * Draws the beam with length 150 times scale, truncated to int; each length is built on its
   * first call. For example, scale 0.5 gives 75 units placed at x=-75, so the hilt-side end stays
   * at x=0. The part is drawn at 1, so the argument sets length, not overall size.
   */
  public void renderBeam(float scale)
  {
	  // The cast truncates toward zero. Scale 0.333 gives 49.95, so 49. Any scale below 1/150
	  // gives 0, which is still built and cached as its own entry. Negative scales give negative
	  // sizes, each with a separate key.
	  int size = (int) (150F * scale);
	  // This replaces the field, so a later full render draws the beam at the last length drawn
	  // here, not the constructor's 150.
	  beam = beams.get(size);
	  // On a miss, the part is built with the constructor beam's texture origin and stored under
	  // size before it is drawn, so the next call with the same length reuses it.
	  if (beam == null) {
		  beam = new ModelRenderer(this, 68, 110);
		  beam.func_78789_a(0F, 0F, 0F, size, 16, 16);
		  beam.func_78793_a((-1F * size), 0F, -3F);
		  beam.func_78787_b(512, 256);
		  beam.field_78809_i = true;
		  setRotation(beam, 0F, 0F, 0F);
		  beams.put(size, beam);
	  }
	  beam.func_78785_a(1);
  }
  
  @Override
  public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
  {
    // func_78087_a only passes to the superclass here. All sixteen parts are then drawn at the
    // given scale, and the last one is whatever renderBeam left in beam.
    this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
    this.base.func_78785_a(scale);
    this.hiltEdge01.func_78785_a(scale);
    this.hiltEdge02.func_78785_a(scale);
    this.ridge01.func_78785_a(scale);
    this.ridge02.func_78785_a(scale);
    this.ridge03.func_78785_a(scale);
    this.ridge04.func_78785_a(scale);
    this.ridge05.func_78785_a(scale);
    this.ridge06.func_78785_a(scale);
    this.ridge07.func_78785_a(scale);
    this.ridge08.func_78785_a(scale);
    this.ridge09.func_78785_a(scale);
    this.ridge10.func_78785_a(scale);
    this.ridge11.func_78785_a(scale);
    this.ridge12.func_78785_a(scale);
    this.beam.func_78785_a(scale);
  }
  
  /**
   * Copies x, y and z into field_78795_f, field_78796_g and field_78808_h. Every call in this
   * class passes 0F for all three.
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
    // Adds nothing to the superclass; func_78088_a still calls it before drawing.
    super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
  }

}
