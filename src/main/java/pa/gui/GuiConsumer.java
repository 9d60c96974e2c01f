/*
 * Shows the screen of an element-consuming item. Each tick the screen closes when the container
 * says its user can no longer keep it open. The background pass draws the panel, then looks up the
 * element in the flask in slot 0. It draws that element's icon from the periodic table sheet and
 * the consuming item's efficiency for it as a percentage.
 */
package pa.gui;

import java.awt.Rectangle;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

import pa.alchemy.PeriodicTable;
import pa.api.alchemy.Element;
import pa.api.alchemy.IElementConsumer;
import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.util.FXUtils;

public class GuiConsumer extends GuiContainer {

  private int posX, posY;
  private String texture;
  private ContainerConsumer container;
  private Rectangle tankBounds;

  public GuiConsumer(ContainerConsumer consumer) {
    super(consumer);
    this.container = consumer;
    this.texture = Constants.CONSUMER_GUI_PNG;
    this.field_146999_f = 176;
    this.field_147000_g = 161;
  }

  @Override
  public void func_73866_w_() {
    super.func_73866_w_();
    this.tankBounds = new Rectangle(this.field_147003_i + 66, this.field_147009_r + 11, 16, 58);
  }

  @Override
  public void func_73876_c() {
    super.func_73876_c();
    if (!this.container.canStayOpen(this.container.user))
      this.container.user.func_71053_j();
  }

  protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {

    this.posX = ((this.field_146294_l - this.field_146999_f) / 2);
    this.posY = ((this.field_146295_m - this.field_147000_g) / 2);

    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    ProjectAlchemy.proxy.bindTexture(this.texture);
    func_73729_b(this.posX, this.posY, 0, 0, this.field_146999_f, this.field_147000_g);

    ItemStack flaskStack = this.container.func_75139_a(0).func_75211_c();

    try {
      // The element number is the flask damage minus 32. An empty slot or untagged flask gives no
      // element, and nothing past the panel is drawn.
      Element element = (flaskStack == null) || (!flaskStack.func_77942_o()) ? null : 
        PeriodicTable.getElementByNumber(flaskStack.func_77960_j() - 32);

      if (element != null) {
        ProjectAlchemy.proxy.bindTexture("periodicTable.png");
        // Icons sit on a 16-wide grid of 16 px cells. Element 18 gives index 17, row 1, column 1,
        // so u = 16, v = 16.
        int number = element.getNumber() - 1;
        int row = number / 16;
        int column = number - row * 16;
        // The efficiency is truncated to a whole percent, e.g. 0.756 shows as 75%.
        int efficiency = 
          (int)(((IElementConsumer)this.container.originStack.func_77973_b()).getEfficiency(this.container.originStack, element) * 100.0F);

        // The shift changes the field, but the next draw resets it at the top.
        this.posX += 25;
        FXUtils.drawTexturedQuad(this.posX + 10, this.posY + 10, column * 16, row * 16, 16, 16, 0.0D);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146289_q.func_78276_b("Efficiency: " + efficiency + "%", this.posX + 30, this.posY + 13, 0);
      }
    } catch (Exception e) {
    }
  }
}
