/*
 * Builds a watering-can model from ten body parts and a separate water part, all on 256 by 256
 * texture numbers with zero rotation. func_78088_a draws the ten body parts at the given scale but
 * never the water. renderWater draws the water alone at a level the caller picks, so showing the
 * can with water takes both calls. The water part is shared state, and each renderWater call
 * overwrites its position.
 */
package pa.client.render.item;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelWateringCan extends ModelBase
{
  //fields
    ModelRenderer can01;
    ModelRenderer can02;
    ModelRenderer can03;
    ModelRenderer can04;
    ModelRenderer can05;
    ModelRenderer handle01;
    ModelRenderer handle02;
    ModelRenderer handle03;
    ModelRenderer spigot01;
    ModelRenderer spigot02;
    ModelRenderer water;
  
  public ModelWateringCan()
  {
    field_78090_t = 256;
    field_78089_u = 256;
    
      can01 = new ModelRenderer(this, 0, 0);
      can01.func_78789_a(0F, 0F, 0F, 8, 2, 5);
      can01.func_78793_a(1F, 6F, 0.5F);
      can01.func_78787_b(256, 256);
      can01.field_78809_i = true;
      setRotation(can01, 0F, 0F, 0F);
      // can02 and can03 use the same func_78789_a numbers and differ only in the first
      // func_78793_a argument, 0 against 8. can04 and can05 differ only in the third, 0 against 5.
      can02 = new ModelRenderer(this, 17, 0);
      can02.func_78789_a(0F, 0F, 0F, 2, 6, 6);
      can02.func_78793_a(0F, 0F, 0F);
      can02.func_78787_b(256, 256);
      can02.field_78809_i = true;
      setRotation(can02, 0F, 0F, 0F);
      can03 = new ModelRenderer(this, 35, 0);
      can03.func_78789_a(0F, 0F, 0F, 2, 6, 6);
      can03.func_78793_a(8F, 0F, 0F);
      can03.func_78787_b(256, 256);
      can03.field_78809_i = true;
      setRotation(can03, 0F, 0F, 0F);
      can04 = new ModelRenderer(this, 52, 0);
      can04.func_78789_a(0F, 0F, 0F, 6, 6, 1);
      can04.func_78793_a(2F, 0F, 0F);
      can04.func_78787_b(256, 256);
      can04.field_78809_i = true;
      setRotation(can04, 0F, 0F, 0F);
      can05 = new ModelRenderer(this, 68, 0);
      can05.func_78789_a(0F, 0F, 0F, 6, 6, 1);
      can05.func_78793_a(2F, 0F, 5F);
      can05.func_78787_b(256, 256);
      can05.field_78809_i = true;
      setRotation(can05, 0F, 0F, 0F);
      handle01 = new ModelRenderer(this, 0, 9);
      handle01.func_78789_a(0F, 0F, 0F, 1, 4, 2);
      handle01.func_78793_a(11F, 2F, 2F);
      handle01.func_78787_b(256, 256);
      handle01.field_78809_i = true;
      setRotation(handle01, 0F, 0F, 0F);
      // handle02 and handle03 share func_78789_a numbers and differ only in the second
      // func_78793_a argument, 2 against 5.
      handle02 = new ModelRenderer(this, 0, 17);
      handle02.func_78789_a(0F, 0F, 0F, 1, 1, 2);
      handle02.func_78793_a(10F, 2F, 2F);
      handle02.func_78787_b(256, 256);
      handle02.field_78809_i = true;
      setRotation(handle02, 0F, 0F, 0F);
      handle03 = new ModelRenderer(this, 9, 10);
      handle03.func_78789_a(0F, 0F, 0F, 1, 1, 2);
      handle03.func_78793_a(10F, 5F, 2F);
      handle03.func_78787_b(256, 256);
      handle03.field_78809_i = true;
      setRotation(handle03, 0F, 0F, 0F);
      spigot01 = new ModelRenderer(this, 20, 21);
      spigot01.func_78789_a(0F, 0F, 0F, 2, 2, 2);
      spigot01.func_78793_a(-2F, 2F, 2F);
      spigot01.func_78787_b(256, 256);
      spigot01.field_78809_i = true;
      setRotation(spigot01, 0F, 0F, 0F);
      spigot02 = new ModelRenderer(this, 20, 14);
      spigot02.func_78789_a(0F, 0F, 0F, 2, 3, 2);
      spigot02.func_78793_a(-4F, 1F, 2F);
      spigot02.func_78787_b(256, 256);
      spigot02.field_78809_i = true;
      setRotation(spigot02, 0F, 0F, 0F);
      // Built once; each renderWater call only moves it to the water level.
      this.water = new ModelRenderer(this, 39, 19);
      this.water.func_78789_a(0F, 0F, 0F, 6, 1, 4);
      // These func_78793_a numbers equal what renderWater sets at percent 0, so before any
      // renderWater call the part sits at that level.
      this.water.func_78793_a(2F, 5F, 1F);
      this.water.func_78787_b(256, 256);
      this.water.field_78809_i = true;
      setRotation(this.water, 0F, 0F, 0F);
  }
  
  @Override
  public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
  {
    // Unlike the saber model, this calls super.func_78088_a first, then func_78087_a, and only
    // then draws the parts.
    super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
    this.can01.func_78785_a(scale);
    this.can02.func_78785_a(scale);
    this.can03.func_78785_a(scale);
    this.can04.func_78785_a(scale);
    this.can05.func_78785_a(scale);
    this.handle01.func_78785_a(scale);
    this.handle02.func_78785_a(scale);
    this.handle03.func_78785_a(scale);
    this.spigot01.func_78785_a(scale);
    this.spigot02.func_78785_a(scale);
  }
  
  /**
   * Moves the water part each call. The 1-high box is lifted by percent times 4.75 units. At
   * percent 0 it sits at y 5 to 6, just above the floor. At percent 0.5 it sits at y 2.625 to
   * 3.625, and at percent 1 at y 0.25 to 1.25. Only its position changes, never its height. mod is
   * the draw scale.
   */
  public void renderWater(float percent, float mod)
  {
      // percent is not clamped. 1.2 gives 5 - 5.7 = -0.7, past the percent 1 level, and a negative
      // percent moves the part below the percent 0 level.
      this.water.func_78793_a(2F, 5F - (percent * 4.75F), 1F);
      // Drawing comes after the move, so this call's level applies to this draw. For the water to
      // line up with the body, mod has to match the scale given to func_78088_a.
      this.water.func_78785_a(mod);
  }
  
  /**
   * Same helper as in the saber model; every call here passes 0F for x, y and z.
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
    super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
  }

}
