/*
 * Shows a grid of element icons with gram amounts beside the mouse in any open GUI screen, for the
 * item last passed to setItem. After each screen draw, renderHUD places the panel near the cursor
 * and calls drawThing. drawThing first measures the grid at four icons per row, shifts and clamps
 * the panel to fit the screen, then draws a translucent tiled background and each icon with its
 * amount. The item is cleared after a few draws, so it needs setting again to stay visible.
 */
package pa.client.ticker;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.opengl.GL11;

import pa.alchemy.AlchemyData;
import pa.alchemy.AlchemyUtil;
import pa.alchemy.PeriodicTable;
import pa.api.alchemy.Element;
import pa.data.PAItems;
import pa.main.Config;
import pa.main.ProjectAlchemy;
import pa.main.integration.ForestryIntegration;
import pa.util.FXUtils;

/**
 * Creates an informative periodic table when tooltip is shown in a GuiContainer
 *  Draw relative to mouse cursor
 *  draw to fit screen - shift where mouse becomes too close
 *
 */
@SideOnly(Side.CLIENT)
public class ElementTooltipHandler
{
	/**
	 * Shared by every instance; set by setItem and cleared by renderHUD.
	 */
	private static ItemStack tooltipItem;

	private static int posX;
	private static int posY;
	
	public static void setItem(ItemStack item) {
		// A null item reaches the else branch and is stored as null as well.
		if (item!=null && item.func_77973_b()!=null && item.func_77973_b().func_77616_k(item) && item.func_77960_j() >= item.func_77958_k() && item.func_77973_b()!=PAItems.vellum) {
			tooltipItem = null;
		}
		else {
			tooltipItem = item;
		}
	}
	
	private static final int MAX_RENDERS = 1;
	private int renders;
	
	@SubscribeEvent
	public void renderHUD(GuiScreenEvent.DrawScreenEvent.Post event)
	{
		if (event==null || tooltipItem==null) {
			return;
		}

		Minecraft mc = Minecraft.func_71410_x();
		if (mc.field_71462_r!=null) {
			posX = event.mouseX + 10;
			posY = event.mouseY;
			
			drawThing(mc, mc.field_71439_g);
			
			// With MAX_RENDERS at 1, the first draw leaves renders at 1 and the second makes it 2
			// and clears the item, so the panel stays only while setItem keeps being called.
			renders++;
			if (renders > MAX_RENDERS) {
				renders = 0;
				tooltipItem = null;
			}
		}
	}

	private void drawThing(Minecraft mc, EntityPlayer player) {
		try {
		mc.field_71460_t.func_78478_c();
		
		GL11.glPushMatrix();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glDisable(GL11.GL_LIGHTING);

		float scale = 1F;


		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glScalef(scale, scale, scale);

		int locX = posX;
		int locY = posY;
		

		ScaledResolution res = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
		int width = res.func_78326_a();
		int height = res.func_78328_b();
		double depth = -1000;
		
		
		ProjectAlchemy.proxy.bindTexture("periodicTable.png");
		
		
		//Measure the grid needed for the element icons
		HashMap<String, Float> ingredients = AlchemyUtil.getElements(tooltipItem);
		ArrayList<String> sorted = AlchemyData.getSortedNames(ingredients);
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(2);
		
		
		// xCount ends as the widest row's icon count and yCount as the number of rows.
		int xCount = 0;
		int yCount = 0;
		
		int count = 0;
		int maxRow = 4;

		if (ingredients.size()>0) {
			for (String name: sorted) {
				float amount = ingredients.get(name);
				Element element = PeriodicTable.getElement(name);
				if (element==null) continue;
				
				int number = element.getNumber()-1;
				
				int row = number / 16;
				int column = number - row*16;
				
				if (count==0) yCount++;
				if (++count>xCount) xCount = count;
				
				locX+=18F;
				if (count>=maxRow) {
					count=0;
					locX=posX;
					locY+=18F;
				}
			}
			
			// Each icon is 16 wide with 2 between, and each row is 20 high with 4 between, plus 10
			// of padding; 3 icons in 2 rows give 16*3+2*2+10 = 62 by 20*2+4+10 = 54.
			int sizeX = 16*xCount + 2*(xCount-1) + 10;
			int sizeY = 20*yCount + 4*(yCount-1) + 10;
			
			posX--;
			posY+=4;
			
			if (ForestryIntegration.isBee(tooltipItem)) {
				posX-=90;
				posY-=30;
			}
			
			posX+=Config.tipOffsetX;
			posY+=Config.tipOffsetY;
			
			// A negative y moves to 24, not 0; then the right and bottom edges keep a 10-pixel
			// margin, so with width 320, sizeX 62 and posX 300, posX becomes 248.
			if (posX<0) posX=0;
			if (posY<0) posY=24;
			
			if (posX+sizeX > width - 10) posX=width-sizeX-10;
			if (posY+sizeY > height - 10) posY=height-sizeY-10;

			locX=posX;
			locY=posY;
			
			
			//Draw the translucent background in 16x16 tiles
			GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.75F);
			
			
			// Tiles of at most 16 by 16 cover the panel; a width of 62 draws as 16, 16, 16 and 14.
			while (sizeY>0) {
				int drawHeight = sizeY > 16 ? 16 : sizeY;
				
				int tempSizeX = sizeX;
				
				locX=posX;
				
				while (tempSizeX>0) {
					int drawSize = tempSizeX > 16 ? 16 : tempSizeX;
					
					FXUtils.drawTexturedQuad(locX, locY, 0, 64, drawSize, drawHeight, depth);
					
					tempSizeX-=16;
					locX+=16;
				}
				

				
				sizeY-=16;
				locY+=16;
			}
			
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			
			int textColor = 0xFFFFFF;
			
			// Rows are 24 apart here, not 18, to leave room for the amount text drawn at locY+18
			// under each 16-pixel icon.
			locX=posX+5;
			locY=posY+5;
			count = 0;
			
			for (String name: sorted) {
				float amount = ingredients.get(name);

				Element element = PeriodicTable.getElement(name);
				if (element==null) continue;
				
				int number = element.getNumber()-1;
			    
				// The texture holds 16 icons per row, indexed by element number minus one: number
				// 17 gives index 16, row 1, column 0, source (0, 16).
				int row = number / 16;
				int column = number - row*16;
				FXUtils.drawTexturedQuad(locX, locY, column*16, row*16, 16, 16, depth);
				
				if (amount>=100F) format.setMaximumFractionDigits(1);
				else format.setMaximumFractionDigits(2);

				
				String text = ""+format.format(amount)+"g";
				
				float subScale = 0.5F;
				
				// At half scale, coordinates are doubled so the text lands at locX+1, locY+18 in
				// panel units.
				GL11.glScalef(subScale, subScale, subScale);
				
				mc.field_71466_p.func_78261_a(text, (int) (1/subScale * (locX + 1F)), (int) (1/subScale * (locY+18F)), textColor);
				
				GL11.glScalef(1/subScale, 1/subScale, 1/subScale);
				

				// Text drawing binds the font texture, so the table texture is bound again before
				// the next icon.
				ProjectAlchemy.proxy.bindTexture("periodicTable.png");
				
				if (++count>xCount) xCount = count;
				
				locX+=18F;
				if (count>=maxRow) {
					count=0;
					locX=posX+5;
					locY+=24F;
				}
			}
		}
		GL11.glScalef(1/scale, 1/scale, 1/scale);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glPopMatrix();
		
		}
		catch (Exception e) {
			
			
		}
	}
}
