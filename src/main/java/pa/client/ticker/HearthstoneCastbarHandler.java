package pa.client.ticker;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

import pa.client.DebugOverlay;
import pa.data.PAItems;
import pa.entity.EntityHearthstone;
import pa.main.ProjectAlchemy;
import pa.network.PacketInterruptHearth;
import pa.util.FXUtils;
import pa.util.debug.DebugUtils;

@SideOnly(Side.CLIENT)
public class HearthstoneCastbarHandler
{
	
	/** Number of ticks the hearth bar will take to fade out */
	private static final int FADE_TIME = 30;	
	
	/** True while the bar is fading out */
	private boolean fading;	
	
	/** Current fade time if this bar is fading out */
	private int fadeTime;
	
	/** Cast time last recorded for drawing */
	private int lastCastTime;	
	private int subTicks;

	
	///// Variables Yo
	
	/** Is the bar visible? */
	private static boolean visible;
	
	private static int stoneID;
	
	
	
	///// Other handler stuff
	
	/** Cast time on the current cast */
	private static int customCastTime = -1;
	
	/** Instance of stone if cast was started on another side */
	private static EntityHearthstone stone;
	
	/** True if casting on another side */
	private static boolean isStone; 
	
	
	///// Position testing yo

	private double lastPosX;
	private double lastPosY; 
	private double lastPosZ;
	
	
	
	@SubscribeEvent
	public void handleTick(TickEvent.ClientTickEvent tick)
	{	
		if( tick  == null )
			return;

		/** Do stuff on the client after the tick loop */
		if(tick.side == Side.CLIENT && tick.phase == TickEvent.Phase.END )
		{	
			try
			{
				/** 
				 * Handle fade out.
				 */
				if(this.fading)
				{
					// Each client tick adds one fade step; after FADE_TIME (30) ticks the bar
					// hides and all cast state resets to idle (-1, no stone).
					this.fadeTime++;
					if(this.fadeTime >= FADE_TIME)
					{
						this.fadeTime = 0;
						this.fading = false;
						this.visible = false;
						
						this.customCastTime = -1;
						this.stone = null;
						this.isStone = false;
					}
				}
				
				/** Advance the cast timer */
				if(this.customCastTime >= 0)
				{
					// The cast advances one point every 5 ticks and stops at 100, so a full cast
					// takes 500 ticks.
					this.subTicks++;
					if(this.subTicks >= 5 && this.customCastTime < 100)
					{
						this.subTicks = 0;
						this.customCastTime++;						
					}	
					
					DebugOverlay.ONE = this.customCastTime;
				
					// Reaching 100 does not reset the cast time; it stays at 100 until the fade
					// finishes and clears it.
					if(customCastTime >= 100)
					{
						fading = true;
					}
				}
				
				
				
				/** 
				 * Other handlers
				 */
				
				/** Handle moving and changing items */
				EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
				boolean cancel = false;
				
				/** Handle movement */
				if(lastPosX != player.field_70165_t || lastPosY != player.field_70163_u || lastPosZ != player.field_70161_v)
				{
					cancel = true;
				}
				
				ItemStack currentItem = null;
				
				/** Handle changing hands, but only while this isn't a local 
				 * instance of the hearth */
				if(! isStone)
				{
					currentItem = player.func_71045_bC();
					// The held item must be a hearthstone with an NBT tag whose "ID" matches the
					// stoneID recorded when the cast began; switching to another hearthstone also
					// cancels.
					if(currentItem == null || currentItem.func_77973_b() != PAItems.hearthstone || ! currentItem.func_77942_o() || currentItem.func_77978_p().func_74762_e("ID") != stoneID)
					{
						cancel = true;
					}
				}
				
				
				/** Cancel the cast because the player did something stupid */
				/** Fade out, tell the server to cancel this cast, and then move on */			
				if(cancel && this.visible && ! this.fading)
				{
					this.fading = true;
					this.stone = null;
					isStone = false;
					customCastTime = -1;
					
					DebugUtils.print("Sending packet.");
					
					/** Cancel this on the server, end */
					ProjectAlchemy.proxy.sendPacketToServer(new PacketInterruptHearth(player));
				}
				
					
				/** Handle keeping track of player position. */
				lastPosX = player.field_70165_t;
				lastPosY = player.field_70163_u; 
				lastPosZ = player.field_70161_v;				
			}
				catch(Exception e)
			{
				
			}
		}
	}
	
	
	
	@SubscribeEvent
	public void renderHUD(RenderGameOverlayEvent event)
	{
		try
		{
			// Drawing only during the TEXT overlay pass keeps the bar from being drawn once for
			// each overlay element type.
			if(! event.type.equals(RenderGameOverlayEvent.ElementType.TEXT))
			{
				return;
			}
			Minecraft mc = ProjectAlchemy.proxy.getClientInstance();
			
			EntityPlayer player = (EntityPlayer) Minecraft.func_71410_x().field_71451_h;
			player.func_71045_bC();
			
			
			/** If the cast bar is being displayed with a non-zero cast time, 
			 *  prepare to time it.
			 */  
			boolean canRecord = (this.customCastTime >= 0);
			
			/** Record the current cast time. */
			if(canRecord)
			{				
				// lastCastTime keeps the last progress value, so the bar still shows it while it
				// fades after customCastTime has been reset to -1.
				lastCastTime = customCastTime;
				
				if(! this.visible)
				{
					this.visible = true;
				}
			}
			
			/** If the bar isn't supposed to be visible, make it fade out. */
			else if(visible)
			{
				fading = true;
			}
						
			
			/** If this bar should be drawn, draw it, fading if necessary. */
			if(this.visible)
			{
				this.drawThing(mc, lastCastTime);
			}		
		}
		catch(Exception e)
		{
			
		}
	}
	
	
	
	private void drawThing(Minecraft mc, int castTime)
	{
		// Switches rendering to the 2D overlay projection before the bar is drawn.
		mc.field_71460_t.func_78478_c();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);		
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		
		ScaledResolution res = new ScaledResolution(mc, 
				mc.field_71443_c, mc.field_71440_d);
		
		int width = res.func_78326_a();
		int height = res.func_78328_b();
		
		double depth = -1000.0;
		
		ProjectAlchemy.proxy.bindTexture("castBar.png");
		float scale = 0.5F;
		
		
		GL11.glScalef(scale, scale, scale);
		// Coordinates are in half-scale space, so the screen size is divided by scale. Example: a
		// width of 427 gives 854/2 - 124.5 = 302.
		int locX = (int)((width / scale) / 2.0F - 249.0F * 0.5F),
			locY = (int)(height / scale - 40 * 4);
		
		/** Draw faded out if necessary. */
		
		float alpha = 1.0F;		
		if(fading)
		{
			// Alpha falls in a straight line from 1 to 0 over FADE_TIME; at fadeTime 15 it is 0.5.
			alpha = ((float) FADE_TIME - (float) fadeTime)/((float) FADE_TIME);
		}
		GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
		FXUtils.drawTexturedQuad(locX, locY, 0, 0, 249, 32, depth);
		
		/** Render the progress bar. */
		float percent = castTime/(100.0F);
		
		if(percent > 0)
		FXUtils.drawTexturedQuad(locX, locY, 
				0, 32, (int) (249 * percent), 32, depth);

		
		
		mc.field_71466_p.func_78261_a("Hearthstone",
				locX + 90, locY + 12, 0xFFFFFFFF);
		// Undoes the earlier glScalef so later overlay drawing is at normal scale.
		GL11.glScalef(1.0F/scale, 1.0F/scale, 1.0F/scale);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glDisable(GL11.GL_BLEND);
	}
	
	
	
	/**
	 * A non-null stone marks a cast started on another side, so the held-item check is skipped;
	 * null starts a local cast tied to the held hearthstone's ID.
	 */
	public static void setStone(EntityHearthstone stone)
	{
		if(stone != null)
		{
			HearthstoneCastbarHandler.stone = stone;
			isStone = true;
			visible = true;
			customCastTime = 0;
		}
		
		else
		{
			HearthstoneCastbarHandler.stone = null;
			isStone = false;
			visible = true;
			customCastTime = 0;
			
			try
			{
				/** Keep track of the ID of the hearth being held */
				ItemStack currentItem =  Minecraft.func_71410_x().field_71439_g.func_71045_bC();
				// If the held item or its tag is missing, the exception is swallowed and stoneID
				// keeps its old value.
				stoneID  = currentItem.func_77978_p().func_74762_e("ID");
			}
				catch(Exception e)
			{
				
			}
		}
	}
}
