/*
 * Shows a belt's container screen. Each tick the screen closes when the container says its user
 * can no longer keep it open. The background pass draws the centred panel, the name of the item
 * that opened it and an "Inventory" label.
 */
package pa.gui;

import net.minecraft.client.gui.inventory.GuiContainer;

import org.lwjgl.opengl.GL11;

import pa.data.Constants;
import pa.main.ProjectAlchemy;

public class GuiBelt extends GuiContainer {

  private int posX, posY;
  private String texture;
  private ContainerBelt container;

  public GuiBelt(ContainerBelt belt) {
    super(belt);
    this.container = belt;
    this.field_146999_f = 176;
    this.field_147000_g = 135;
  }

  @Override
  public void func_73876_c() {
    super.func_73876_c();
    if (!this.container.canStayOpen(this.container.user))
      this.container.user.func_71053_j();
  }

  protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    // The origin is recomputed on every draw, so the stored fields always follow the current
    // screen size.
    this.posX = ((this.field_146294_l - this.field_146999_f) / 2);
    this.posY = ((this.field_146295_m - this.field_147000_g) / 2);

    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    ProjectAlchemy.proxy.bindTexture(Constants.BELT_GUI_PNG);
    func_73729_b(this.posX, this.posY, 0, 0, this.field_146999_f, this.field_147000_g);

    this.field_146289_q.func_78276_b(this.container.originStack.func_82833_r(), this.posX + 15, this.posY + 7, 4210752);
    this.field_146289_q.func_78276_b("Inventory", this.posX + 9, this.posY + 40, 4210752);
  }
}
