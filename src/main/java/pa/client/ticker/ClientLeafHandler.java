package pa.client.ticker;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import pa.client.VersionChecker;
import pa.client.render.entity.ModelTanukiEars;
import pa.client.render.entity.ModelTanukiTail;
import pa.client.render.entity.TanukiRenderer;
import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.network.PacketLeafFlutter;
import pa.util.EntityUtils;
import pa.util.FXUtils;
import pa.util.debug.DebugUtils;

/**
 * Tracks client-specific things that are relative to Leaf mode:
 * Flight power, timers, speed modification, jump thrust etc.
 */
@SideOnly(Side.CLIENT)
public class ClientLeafHandler 
{
	/**PERMANENT CONSTANTS*/
	
	/**Maximum amount of time the player can spend airborne with Leaf mode*/
	private static final int MAX_FLIGHT_POWER=7500;
	
	/**Number of delta ticks required to build up full power bar*/
	private static final int MAX_POWER = 1500;
	/**Extra bonus power builds on landing, represents regaining energy so player doesn't HAVE to land*/
	private static final int BONUS_POWER = 200;
	/**Delay between two flutter jumps*/
	private static final int COOLDOWN = 300;
	
	
	/**How fast to animate the power bar*/
	private static final int FLASH_TIME = 150;
	/**How fast to play sound, as the power bar is building up*/
	private static final int SOUND_TIME = 10;
	/**How long to remain visible for after going to 0 power*/
	private static final int HIDE_TIME = 1000;
	/**How long to take fading the hidden power bar*/
	private static final int FADE_TIME = 500;

	
	
	
	/**CURRENT TIMERS AND FLAGS*/
	
	/**Remaining delay before the next flutter jump is allowed*/
	private int cooldown;
	/**Time of last check performed, for delta calculation*/
	private long prevCheckTime;
	/**Current available flight time*/
	private int power;
	
	/**For Update Checker*/
	private boolean versionDisplayed;
	/**Tracks current timing of new power flashes*/
	private int flashTime;
	/**Tracks current timing of new power sound effects*/
	private int soundTime;
	/**True while the jump key is held, so each press only counts once*/
	private boolean jumpHeld;
	/**True when airborne flight has been toggled on*/
	private boolean hasFlown;
	/**Current on/off state of the flashing full power bar*/
	private boolean flashing;
	/**When true, player is moving fast on the ground*/
	private boolean isFast;
	
	/**True when the power bar is hidden from view*/
	private boolean hidden;
	/**True when the power bar is in the process of fading out*/
	private boolean fading;
	/**Tracks how long power has been at zero before the bar starts fading*/
	private int hideTime;
	/**Tracks current timing for fading the invisible power bar*/
	private int fadeTime;
	
	/**Temporarily used to build up speed in Leaf mode*/
	private AttributeModifier speedBoost = new AttributeModifier("paSpeedBoost", 0.5D, 1);
	
	/**Main tanuki tail renderer that will be copied*/
	private static final ModelTanukiTail tail = new ModelTanukiTail();
	/**Main tanuki ears renderer that will be copied*/
	private static final ModelTanukiEars ears = new ModelTanukiEars();
	
	/**Player instance that is currently being re-rendered, if any*/
	public static EntityPlayer renderingPlayer;
	/**Skin texture of the player currently being re-rendered*/
	public static ResourceLocation playerTexture;
	
	private boolean hasAdded;
	
	
	/**
	 * Set when the player stops sprinting while in flight; blocks the speed boost until landing
	 */
	private boolean lostMomentum;
	
	/**
	 * Player names waiting to be moved into the tanuki list once that player updates
	 */
	public static ArrayList<String> toTanuki = new ArrayList();
	
	/**
	 * Determines which players will get their render bodies continuously re-rendered with Leaf logic
	 */
	private static ArrayList<String> tanukiPlayers = new ArrayList();
	
	
	@SubscribeEvent
	public void onTick(TickEvent.ClientTickEvent e)
	{
		Minecraft mc = Minecraft.func_71410_x();
		if (e==null || mc.func_147113_T()) {
			return;
		}
		
		if (e.type.equals(TickEvent.Type.CLIENT) && e.phase == TickEvent.Phase.END) 
		{
			if (!versionDisplayed && VersionChecker.status==VersionChecker.STATUS_FOUND && mc.field_71462_r==null) {
				if (VersionChecker.status == VersionChecker.STATUS_FOUND && !"1.0.16".equals(VersionChecker.version)) {
					ProjectAlchemy.proxy.sendChatToPlayer(mc.field_71439_g, "Project_Alchemy "+VersionChecker.version+" is available: "+VersionChecker.location);
					ProjectAlchemy.proxy.sendChatToPlayer(mc.field_71439_g, VersionChecker.message);
					DebugUtils.print("Project Alchemy "+VersionChecker.version+" is available: "+VersionChecker.location);
					DebugUtils.print(""+VersionChecker.message);
				}
				versionDisplayed = true;
			}
			
			// Starting the timer at the current time makes the first delta 0 instead of the whole
			// epoch.
			if (prevCheckTime==0) prevCheckTime=System.currentTimeMillis();
			
			// Delta is wall-clock milliseconds since the last tick, not a tick count. All timers
			// and power below are in milliseconds.
			int delta = (int)(System.currentTimeMillis() - prevCheckTime);
			
			prevCheckTime+=delta;
			
			
			EntityPlayer player = ProjectAlchemy.proxy.getClientInstance().field_71439_g;
			if (player==null) return;
			
			
			
			boolean hasLeaf = EntityUtils.hasLeaf(player);
			
			// Without Leaf, power and flight state are cleared every tick, and a speed boost still
			// on is taken off. The cooldown is left to expire on its own later.
			if (!hasLeaf) {
				power = 0;
				hasFlown = false;
				jumpHeld = false;
				if (isFast) {
					isFast = false;
					player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111124_b(speedBoost);
					player.field_71075_bZ.func_82877_b(player.field_71075_bZ.func_75094_b() - 0.05F);
				}
				return;
			}
			
			
			boolean added = false;
			boolean flutter = false;
			
			// Sprinting on the ground out of water charges by delta, capped at
			// MAX_POWER+BONUS_POWER (1700). The bonus 200 above a full bar gives some slack before
			// it drops below full.
			if (player.func_70051_ag() && player.field_70122_E && !player.func_70090_H()) {
				power += delta;
				if (power>=MAX_POWER+BONUS_POWER) power = MAX_POWER+BONUS_POWER;
				added = true;
			}
			if (!added) {
				// Standing without sprinting clamps leftover flight power (up to 7500) to 1700
				// before draining, so the drain starts from there.
				if (player.field_70122_E && !player.func_70051_ag() && power>MAX_POWER+BONUS_POWER) {
					power = MAX_POWER+BONUS_POWER;
				}
				//stopped sprinting/landed without filling bar
				power-=delta;
				if (power<=0) power=0;
			}
			// Landing with a charged bar after flying refills it to MAX_FLIGHT_POWER. hasFlown is
			// cleared, so the next takeoff starts a new flight.
			if (player.field_70122_E && power>MAX_POWER && hasFlown) {
				//reset timers when touching ground
				hasFlown = false;
				power = MAX_FLIGHT_POWER;
			}
			


			// The space key only counts while mc.field_71415_G is true.
			boolean jumpNow = Keyboard.isKeyDown(Keyboard.KEY_SPACE) && mc.field_71415_G;
			
			// jumpHeld makes each press flutter once; the key must be released before another
			// flutter.
			if (!player.func_70090_H()) {
				if (hasFlown) {
					if (jumpHeld) {
						if (!jumpNow) {
							jumpHeld = false;
						}
					}
					else {
						if (jumpNow) {
							jumpHeld = true;
							if (cooldown<=0) {
								if (power>MAX_POWER) {
									// Powered flutter always leaves at least 0.5 upward motion.
									player.field_70181_x+=0.58D;
									if (player.field_70181_x<0.5D) player.field_70181_x=0.5D;
								}
								else {
									// Unpowered flutter adds 0.46 but is capped at 0, so it only
									// slows a fall. At -0.8 it gives -0.34; at -0.2 it gives 0.
									player.field_70181_x+=0.46D;
									if (player.field_70181_x>0D) player.field_70181_x=0D;
								}
								
								cooldown = COOLDOWN;
								
								flutter = true;
							}
						}
					}
				}
				else {
					if (jumpHeld) {
						if (!jumpNow) {
							//not holding jump - allow another
							jumpHeld = false;
						}
					}
					else {
						if (jumpNow) {
							jumpHeld = true;
							if (cooldown<=0) {
								player.field_70181_x+=0.46D;
								if (player.field_70181_x>0D) player.field_70181_x=0D;
								
								cooldown = COOLDOWN;
								
								flutter = true;
							}
						}
					}
				}
			}
			
			
			// Leaving the ground with more than a full bar starts a flight with 7500 power. The
			// flash cycle also restarts.
			if (!player.field_70122_E && power>MAX_POWER && !hasFlown) {
				hasFlown=true;
				power = MAX_FLIGHT_POWER;
				flashing = true;
				flashTime = 0;
				lostMomentum = false;
			}
			
			// cooldown runs down faster while the bar is not charged
			if (cooldown>0) cooldown-=delta*(power<MAX_POWER ? 1.75F : 1.0F);
			
			// The flutter packet is sent only when airborne. Fall distance is zeroed on the client
			// as well.
			if (flutter && !player.field_70122_E) {
				ProjectAlchemy.proxy.sendPacketToServer(new PacketLeafFlutter(player));
				player.field_70143_R = 0F;
			}
			

			// Over a full bar the flash toggles every 150 ms. SOUND_TIME is below a normal 50 ms
			// tick, so the sound plays nearly every tick.
			if (power>MAX_POWER) {
				flashTime+=delta;
				soundTime+=delta;
				if (flashTime>=FLASH_TIME) {
					flashTime=0;
					flashing=!flashing;
				}
				if (soundTime>=SOUND_TIME) {
					soundTime=0;
					player.func_85030_a("project_alchemy:power_meter", 0.15F, 1F);
				}
			}
			
			
			// Once sprint stops mid-air, the speed boost stays blocked until the player lands.
			if (!lostMomentum && !player.field_70122_E && hasFlown && !player.func_70051_ag()) {
				lostMomentum = true;
			}
			if (player.field_70122_E) {
				this.lostMomentum = false;
			}
			
			
			
			// A negative factor means subtracting it raises walk speed by 0.05, and adding it back
			// undoes that.
			float speedFactor = -0.05F;
			if ( (power>=MAX_POWER && player.func_70051_ag() && !lostMomentum) ) {
				// The isFast guards keep the modifier applied at most once. They also keep the
				// walk-speed change paired with its removal.
				if (!isFast) {
					isFast = true;
					player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111121_a(speedBoost);
			        player.field_71075_bZ.func_82877_b( player.field_71075_bZ.func_75094_b()-speedFactor);
				}
			}
			else {
				if (isFast) {
					isFast = false;
					player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111124_b(speedBoost);
			        player.field_71075_bZ.func_82877_b(player.field_71075_bZ.func_75094_b() + speedFactor);
				}
			}
			
			// While boosted in the air, horizontal motion grows 2.5% per tick, clamped to ±0.325
			// per axis. 0.3 becomes 0.3075, and 0.32 stops at 0.325.
			if (isFast && !player.field_70122_E) {
				float factor = 1.025F;
				float limit = 0.325F;
				
				player.field_70159_w*=factor;
				player.field_70179_y*=factor;
				
				if (player.field_70159_w>=limit) {
					player.field_70159_w=limit;
				}
				if (player.field_70179_y>=limit) {
					player.field_70179_y=limit;
				}
				
				if (player.field_70159_w<=-limit) {
					player.field_70159_w=-limit;
				}
				if (player.field_70179_y<=-limit) {
					player.field_70179_y=-limit;
				}
			}
			
			// At zero power the bar waits HIDE_TIME (1000 ms), fades for FADE_TIME (500 ms), then
			// hides. Any power resets this sequence.
			if (power<=0) {
				if (fading) {
					fadeTime+=delta;
					if (fadeTime>=FADE_TIME) {
						fading = false;
						hidden = true;
					}
				}
				else {
					if (hideTime<HIDE_TIME) hideTime+=delta;
					if (hideTime>=HIDE_TIME) {
						fading = true;
					}
				}
			}
			else {
				fading = false;
				hidden = false;
				hideTime = 0;
				fadeTime = 0;
			}
		}
	}



	/////////////////////////////////////////DISPLAY POWER METER AND OTHER BITS
	
	@SubscribeEvent
	public void renderHUD(RenderGameOverlayEvent event)
	{
		try {
			// Drawing only on the TEXT element keeps it to one draw per overlay pass.
			if (!event.type.equals(RenderGameOverlayEvent.ElementType.TEXT)) {
				return;
			}

			Minecraft mc = ProjectAlchemy.proxy.getClientInstance();
			// If the view entity is not a player, the cast throws and the empty catch skips
			// drawing.
			EntityPlayer player = (EntityPlayer) Minecraft.func_71410_x().field_71451_h;


			boolean shouldDraw = EntityUtils.hasLeaf(player);
			
			if (shouldDraw && !hidden) {
				drawThing(mc, player);
			}
		}
		catch (Exception e) {}
	}
	
	private void drawThing(Minecraft mc, EntityPlayer player) {
		mc.field_71460_t.func_78478_c();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		int locX = 15;
		int locY = 15;

		ScaledResolution res = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
		res.func_78326_a();
		res.func_78328_b();
		double depth = -1000;

		ProjectAlchemy.proxy.bindTexture(Constants.P_METER_PNG);
		
		//Draw power bar frame
		double scale = 0.5F;
		// Drawing is at half scale, so locX 15 lands at 7.5 GUI units. A later glScalef undoes it.
		GL11.glScalef((float)scale, (float)scale, (float)scale);
		// Alpha falls linearly while fading: fadeTime 250 gives 0.5.
		float transparency = fading ? (FADE_TIME - fadeTime)/(float)FADE_TIME : 1F;
		GL11.glColor4f(1.0F, 1.0F, 1.0F, transparency);
		FXUtils.drawTexturedQuad(locX, locY, 7, 7, 166, 21, depth);
		
		//Draw power bar in sixths, plus the flashing end piece when full
		if (power>0) {
			// The bar fills in whole sixths of MAX_POWER. Power 800 is 0.533, which reaches 3
			// sixths, so 64 of 128 texture pixels are drawn.
			float percent = power/(float)MAX_POWER;
			float factor = 1F/6F;
			float toDraw = 0F;
			float multiplier = 1F;
			while (percent>=multiplier/6F) {
				toDraw+=factor;
				multiplier+=1F;
			}
			if (toDraw>1F) toDraw=1F;
			if (toDraw>0F) FXUtils.drawTexturedQuad(locX, locY, 7, 31, (int)(toDraw * 128), 21, depth);
			if (toDraw>=1F && flashing) FXUtils.drawTexturedQuad(locX+132, locY, 139, 31, 34, 21, depth);
		}
		
		GL11.glScalef((float)(1/scale), (float)(1/scale), (float)(1/scale));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glDisable(GL11.GL_BLEND);
	}
	
	
    @SubscribeEvent
    public void renderPlayerBits(RenderPlayerEvent.Pre e) {
    	if (e==null || e.entityPlayer==null) return;
    	
    	// Invisible players never get tanuki parts.
    	boolean hasLeaf = (EntityUtils.hasLeaf(e.entityPlayer) || tanukiPlayers.contains(e.entityPlayer.func_70005_c_())) && !e.entityPlayer.func_82150_aj();
    	
    	//record whether tanuki parts are already attached to the model
    	boolean tanukiAdded = false;
    	
    	// Only the body children are checked. The ears are attached and removed alongside the
    	// tail.
    	List<ModelRenderer> checkList = e.renderer.field_77109_a.field_78115_e.field_78805_m;
    	if (checkList!=null && checkList.size()>0) {
    		for (int i = 0 ; i < checkList.size(); i++) {
    			if (checkList.get(i)!=null && checkList.get(i) instanceof TanukiRenderer) {
    				tanukiAdded = true;
    				break;
    			}
    		}
    	}
    	
    	// The model belongs to the renderer and is reused for every player it draws. Parts are
    	// therefore attached or removed on each Pre event to match that player.
    	if (hasLeaf && !tanukiAdded) {
        	e.renderer.field_77109_a.field_78115_e.func_78792_a(new TanukiRenderer(tail));
        	e.renderer.field_77109_a.field_78116_c.func_78792_a(new TanukiRenderer(ears));
    	}
    	
    	if (!hasLeaf && tanukiAdded) {
    		//remove the tail from the body, then the ears from the head
    		List<ModelRenderer> bodyList = e.renderer.field_77109_a.field_78115_e.field_78805_m;
    		// Pass one removes a TanukiRenderer from the body, pass two from the head. The break
    		// avoids iterating after the list shifts.
    		int maxLoops = 2;
    		for (int j = 0; j < maxLoops; j++) {
	    		if (bodyList!=null && bodyList.size()>0) {
	        		for (int i = 0 ; i < bodyList.size(); i++) {
	        				if (bodyList.get(i) instanceof TanukiRenderer) {
	        					bodyList.remove(i);
	        					break;
	        				}
	        		}
	        	}
	    		
	    		bodyList = e.renderer.field_77109_a.field_78116_c.field_78805_m;
    		}
    	}
    	
    	if (hasLeaf) {
    		// These static fields expose the player and skin currently being drawn.
    		renderingPlayer = e.entityPlayer;
    		playerTexture = ((AbstractClientPlayer) renderingPlayer).func_110306_p();
    	}
    }
    
    
    /**
     * Moves a queued player name into the tanuki list once that player updates
     */
    @SubscribeEvent
    public void checkTanuki(LivingEvent.LivingUpdateEvent event) {
    	// This runs for every living entity update, so an empty queue returns at once.
    	if (toTanuki.size()<=0) return;
    	
    	if (event!=null && event.entityLiving!=null && event.entityLiving instanceof EntityPlayer) {
    		String name = event.entityLiving.func_70005_c_();
    		if (toTanuki.contains(name)) {
    			tanukiPlayers.add(name);
    			toTanuki.remove(name);
    		}
    	}
    }
    
    
    public static void addLeafed(String name) {
    	// The local player's own state comes from EntityUtils.hasLeaf, not from this list.
    	if (ProjectAlchemy.proxy.getClientInstance().field_71439_g.func_70005_c_().equals(name)) return;
    	
    	if (!tanukiPlayers.contains(name)) tanukiPlayers.add(name);
    }
    
    
    public static void removeLeafed(String name) {
    	if (ProjectAlchemy.proxy.getClientInstance().field_71439_g.func_70005_c_().equals(name)) return;
    	
    	if (tanukiPlayers.contains(name)) tanukiPlayers.remove(name);
    }
}
