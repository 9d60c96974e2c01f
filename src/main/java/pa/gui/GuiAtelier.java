/*
 * Runs the atelier machine screen. Each tick it closes the screen once the container has no
 * machine, counts down two click timers, and checks whether the tile can start with the current
 * shift state. A left click on the start button plays a click and sends a PacketAtelierGo to the
 * server. The background pass draws the panel, a stored-amount gauge, a work bar, the button
 * states, shading on each flask slot measured against the recipe on the vellum in slot 0, and a
 * rotating, pulsing overlay driven by work progress. A right-side ErrorTab is built in the
 * constructor.
 */
package pa.gui;

import codechicken.nei.VisiblityData;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

import pa.alchemy.PeriodicTable;
import pa.alchemy.RecipeBook;
import pa.api.alchemy.Element;
import pa.api.recipe.Recipe;
import pa.data.Constants;
import pa.gui.tab.Tab;
import pa.main.ProjectAlchemy;
import pa.network.PacketAtelierGo;
import pa.tile.TileAtelier;
import pa.util.FXUtils;

public class GuiAtelier extends GuiMachine {

  private int infoWidth;
  private int infoHeight;
  private Tab errorTab;
  protected boolean infoOpen;

  protected Rectangle buttonBounds;
  protected boolean buttonMoused;
  protected int buttonTime;

  protected int lastPacket;
  
  public GuiAtelier(ContainerMachine machine) {
    super(machine);
    // 176 and 248 are the panel width and height; func_146976_a centres and draws the background
    // with them.
    this.field_146999_f = 176;
    this.field_147000_g = 248;
    this.infoWidth = 208;
    this.infoHeight = 175;
    this.infoTab.maxWidth = 130;
    this.infoTab.maxHeight = 120;
    this.errorTab = new ErrorTab(this);
  }

  @Override
  public void func_73866_w_() {
    super.func_73866_w_();
    // The button rectangle is in screen coordinates, offset from the origin that the super call
    // sets, so it must come after that call. The click handler and the background pass both read
    // it, so this must run before them.
    this.buttonBounds = new Rectangle(this.field_147003_i + 141, this.field_147009_r + 14, 13, 13);
  }

  @Override
  public VisiblityData modifyVisiblity(GuiContainer gui, VisiblityData currentVisibility) {
    return currentVisibility;
  }

  @Override
  public void func_73876_c() {
    super.func_73876_c();
    // With no machine left, the player's screen is closed, and the return below skips the rest,
    // which would otherwise dereference the machine.
    if (this.field_146297_k.field_71439_g != null && this.machine.machine == null)
      this.field_146297_k.field_71439_g.func_71053_j();
    
    if (this.machine.machine == null) return;
    
    // Both timers drop by one per tick, so the 5 set by a click lasts 5 ticks.
    if (this.lastPacket > 0) { this.lastPacket--; }
    if (this.buttonTime > 0) { this.buttonTime--; }
    
    if (this.machine.machine instanceof TileAtelier)
    {
      TileAtelier tile = (TileAtelier)this.machine.machine;
      // Despite its name, buttonMoused is true when the tile could start with the current shift
      // state, not when the pointer is over the button.
      this.buttonMoused = tile.canActivate(ProjectAlchemy.proxy.isShiftDown());
    }
  }

  @Override
  protected void func_146286_b(int x, int y, int button) {
    super.func_146286_b(x, y, button);
  }

  @Override
  protected void func_73864_a(int x, int y, int button) {
    super.func_73864_a(x, y, button);
    Point pointerLoc = new Point(x,y);

    TileAtelier tile = (TileAtelier)this.machine.machine;

    // A packet goes out only for button 0 inside the button, while the tile is idle, the cooldown
    // has run out, and canActivate(false) holds. The packet still carries the real shift state.
    if (button == 0 && this.buttonBounds.contains(pointerLoc) && 
        !tile.active && this.lastPacket <= 0 && tile.canActivate(false)) {
        this.field_146297_k.field_71439_g.func_85030_a("random.click", 1.0F, 1.0F);
        // lastPacket blocks repeat clicks for 5 ticks, so one press sends one packet; buttonTime
        // keeps the pressed graphic up for the same time.
        this.lastPacket = 5;
        this.buttonTime = 5;
        ProjectAlchemy.proxy.sendPacketToServer(new PacketAtelierGo(tile, ProjectAlchemy.proxy.isShiftDown()));
      }
  }

  @Override
  protected void func_146976_a(float partialTicks, int x, int y) {
    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    ProjectAlchemy.proxy.bindTexture(Constants.ATELIER_PNG);

    // This centres the panel, e.g. a 427-wide screen gives (427 - 176) / 2 = 125.
    int posX = (this.field_146294_l - this.field_146999_f) / 2;
    int posY = (this.field_146295_m - this.field_147000_g) / 2;
    func_73729_b(posX, posY, 0, 0, this.field_146999_f, this.field_147000_g);

    TileAtelier tile = (TileAtelier)this.machine.machine;
    float percent = (tile.stored / (float) TileAtelier.MAX_STORED);
    int subX = 159;
    int subY = 8;
    int maxHeight = 112;
    // The gauge fills from the bottom. At percent 0.5, height is 56, so both the screen y and the
    // texture v start 56 px lower, at 8 + 56 and 39 + 56.
    int height = (int)(maxHeight * percent);
    int subWidth = 9;
    // Empty gives full red with dimmed green and blue. Full gives no red and green and blue at
    // 176/255 and 234/255.
    float red = 1.0F * (1.0F - percent);
    float green = (176.0F / 255.0F) * (0.75F + 0.25F * percent);
    float blue = (234.0F / 255.0F) * (0.75F + 0.25F * percent);

    GL11.glColor4f(red, green, blue, 1.0F);
    func_73729_b(posX + subX, posY + subY + (maxHeight - height), 176, 39 + (maxHeight - height), subWidth, height);

    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    if (tile.active) {
      percent = (float)tile.workTime / tile.maxWorkTime;

      // The fraction is clamped so the bar never exceeds 20 px; 30 of 60 work ticks gives 10 px.
      if (percent > 1.0F) percent = 1.0F;

      subX = 133; subY = 8;
      int maxWidth = 20;
      int width = (int)(maxWidth * percent);
      int subHeight = 2;
      func_73729_b(posX + subX, posY + subY, 185, 39, width, subHeight);
    }

    if (this.buttonMoused) {
      func_73729_b(this.buttonBounds.x, this.buttonBounds.y, 176, 0, this.buttonBounds.width, this.buttonBounds.height);
    }
    // The pressed graphic is drawn after the highlight, so it covers it while a click is fresh or
    // the tile is working.
    if (this.buttonTime > 0 || tile.active) {
      func_73729_b(this.buttonBounds.x, this.buttonBounds.y, 176, 13, this.buttonBounds.width, this.buttonBounds.height);
    }
    
    // Slot shading only applies when slot 0 holds an item with damage 0 and an NBT tag. Its
    // "recipeID" string picks the recipe. If no recipe is found the map is empty, so every flask
    // counts as not required and is drawn dark.
    if (tile.func_70301_a(0) != null && tile.func_70301_a(0).func_77960_j() == 0 && 
    	tile.func_70301_a(0).func_77942_o()) {
    	  ItemStack vellumStack = tile.func_70301_a(0);
    	  Recipe recipe = RecipeBook.getRecipe(vellumStack.func_77978_p().func_74779_i("recipeID"));
    	  HashMap<String,Float> required = recipe != null ? recipe.getIngredients() : new HashMap();
    	  ItemStack flask;
    	  Element element;
    	  int slotCount = 0;
    	  // Slots 2 onward are laid out nine to a row. slotCount 1–9 go to y 126 and later ones to
    	  // y 144, with column i - 2 or i - 11. For example, i = 2 gives x 8, y 126, and i = 11
    	  // gives x 8, y 144.
    	  for (int i = 2; i < tile.func_70302_i_(); i++) {
    		  slotCount++;
    	      flask = tile.func_70301_a(i);
    	      boolean dark = false;
    	      // A flask with damage 32 or more and a tag holds element number damage - 32. It is
    	      // tinted 0xe0e0e0 when its "amount" meets the recipe, 0xb0b0b0 when short, and
    	      // 0x696969 when empty, unknown or not in the recipe.
    	      if (flask != null && flask.func_77960_j() >= 32 && flask.func_77942_o()) {
    	        element = PeriodicTable.getElementByNumber(flask.func_77960_j() - 32);
    	        if (element != null) {
    	        	if (!required.containsKey(element.getName())) {
    	        		dark = true;
    	        	} else if (flask.func_77978_p().func_74760_g("amount") >= required.get(element.getName())) {
    	    	    	FXUtils.bindGlColor(0x00e0e0e0, 1.0F);
    	    	    	func_73729_b(posX + (8 + ((slotCount > 9 ? i - 9:i) - 2) * 18), posY + (slotCount > 9 ? 144 : 126), 185, 41, 16, 16);
    	        	} else {
    	        		FXUtils.bindGlColor(0x00b0b0b0, 1.0F);
        	    	    func_73729_b(posX + (8 + ((slotCount > 9 ? i - 9:i) - 2) * 18), posY + (slotCount > 9 ? 144 : 126), 185, 41, 16, 16);
    	        	}
    	        } else {
    	        	dark = true;
    	        }
    	      } else {
    	    	  dark = true;
    	      }
    	      if (dark) {
    	    	FXUtils.bindGlColor(0x00696969, 1.0F);
    	        func_73729_b(posX + (8 + ((slotCount > 9 ? i-9 : i) - 2) * 18), posY + (slotCount > 9 ? 144 : 126), 185, 41, 16, 16);
    	      }
    	    }
    	  }
    
    float scale = 0.5F;
    GL11.glPushMatrix();
    // The overlay moves only while active with maxWorkTime over 10; otherwise percent is 0 and the
    // overlay rests unrotated.
    percent = tile.active && tile.maxWorkTime > 10 ? 
        (float)tile.workTime/ tile.maxWorkTime : 0;

    if (percent > 1.0F) percent = 1.0F;

    // This triangle wave peaks twice per run. At percent 0.25 it gives 25 % 50 / 50 = 0.5, so the
    // pulse is 0.67; at 0 and 0.5 it is 0.
    float pulse = .67F - (.67F * Math.abs(2*(((int)(percent * 100F)) % 50/ 50F) - 1));
    GL11.glColor4f(pulse, pulse*1.1F, pulse*1.4F, 0.75F);
    float angle = 360.0F * percent;

    // The transforms apply bottom-up. The 256 quad is halved, rotated about its own centre at
    // (posX + 128) / 2, (posY + 128) / 2, then shifted by half of (posX + 40, posY). Its 128 px
    // square lands with its top-left at posX + 20, posY.
    float transX = posX + 128;
    float transY = posY + 128;
    transX *= scale; transY *= scale;
    float screenX = 40F + posX;
    float screenY = posY - 0F;
    screenX *= scale; screenY *= scale;
    GL11.glTranslatef(screenX, screenY, 0.0F);
    GL11.glTranslatef(transX, transY, 0.0F);
    GL11.glRotatef(angle, 0.0F, 0.0F, 1.0F);
    GL11.glTranslatef(-transX, -transY, 0.0F);
    ProjectAlchemy.proxy.bindTexture("atelier2.png");
    GL11.glScalef(scale, scale, scale);
    func_73729_b(posX, posY, 0, 0, 256, 256);
    // Push and pop keep the rotation, scale and tint matrix from leaking into later drawing.
    GL11.glPopMatrix();
  }

  /**
   * A right-side tab with a 0xFF0000 overlay that opens to 100 by 90 and shows a fixed error
   * message.
   */
  private class ErrorTab extends Tab
  {
    public static final int ERROR_TOME = 1;
    private int type;

    public ErrorTab(Gui gui)
    {
      super(gui);
      this.leftSide = false;
      this.overlayColor = 16711680;
      this.maxHeight = 90;
      this.maxWidth = 100;
    }

    public void close()
    {
      // This resets the tab straight to its minimum size.
      this.currentHeight = this.minHeight;
      this.currentWidth = this.minWidth;
    }

    @Override
    public void draw(int x, int y) {
      // Nothing is drawn while the info tab is open. The title and text appear only once the tab
      // has fully opened.
      if (GuiAtelier.this.infoOpen) {
        return;
      }
      
      drawBackground(x, y);
      drawIcon(Constants.ITEMS_PNG, 18, x + 2, y + 2);

      if (!isFullyOpened()) {
        return;
      }

      this.tabFontRenderer.func_78261_a("Error", x + 22, y + 6, 16777215);
      this.tabFontRenderer.func_78279_b(getInfo(), x + 8, y + 20, this.maxWidth - 14, 0);
    }

    private String getInfo() {
      return "Generic user is dumb error.";
    }

    @Override
    public String getTooltip()
    {
      return null;
    }
  }
}
