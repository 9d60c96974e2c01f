/*
 * Adds a client-side debug panel that is switched on and off with the grave key and drawn on the
 * HUD text layer. The tick handler flips the shared static enabled flag and then waits out a
 * 20-tick cooldown, and the render handler reads that flag. When the flag is set, the render
 * handler draws a textured backdrop listing the data sizes reported by the bombs, watch,
 * hearthstone and watering can components.
 */
package pa.client;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import pa.main.ProjectAlchemy;
import pa.main.handler.HearthstoneHandler;
import pa.main.handler.WateringCanHandler;
import pa.main.plugin.PluginBombs;
import pa.main.plugin.PluginWatch;
import pa.util.FXUtils;
import pa.util.debug.DebugUtils;

@SideOnly( Side.CLIENT )
public class DebugOverlay {
    /**
     * Written by the tick handler and read by the render handler, so a toggle takes effect on the
     * next HUD draw.
     */
    public static boolean enabled = false;

    public static float ONE = 0.00f;
    public static float TWO = 0.00f;
    public static float THREE = 0.00f;
    public static final float INCREMENT = 0.5F;

    // Internal
    private static int toggleDelay = 0;



    @SubscribeEvent
    public void onClientTick( TickEvent.ClientTickEvent e ) {
        boolean shift = true;
        try {
            if ( toggleDelay <= 0 && Keyboard.isKeyDown( Keyboard.KEY_GRAVE ) && shift ) {
                enabled = !enabled;
                // Cooldown so a held key does not flip the flag on every tick.
                toggleDelay = 20;
            }
            // Trace: a toggle sets 20 and the same tick drops it to 19; it reaches 0 nineteen
            // ticks later, so the earliest next toggle comes 20 ticks after this one.
            if ( toggleDelay > 0 ) toggleDelay--;

        }
        catch (Exception ex) { }
    }

    @SubscribeEvent
    public void renderHUD( RenderGameOverlayEvent event ) {
        try {
            // The overlay event fires for each HUD element, so filtering to TEXT draws the panel
            // only once per frame.
            if ( !event.type.equals( RenderGameOverlayEvent.ElementType.TEXT ) ) return;

            Minecraft mc = Minecraft.func_71410_x();
            // Only draw while the HUD isn't hidden
            if ( enabled && Minecraft.func_71382_s() ) drawThing( mc );


        }
        catch (Exception e) {DebugUtils.printError(e);}
    }

    /**
     * Expects the caller to have checked enabled; it turns blending on, draws the backdrop and
     * text, and turns blending off at the end so later HUD drawing is not left blended.
     */
    private void drawThing(Minecraft mc) {
        mc.field_71460_t.func_78478_c();            // Set up 2D overlay rendering
        GL11.glEnable( GL11.GL_BLEND );             // Sets image transparency
        GL11.glBlendFunc( GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA );
        // A white tint with 0.85 alpha leaves the backdrop slightly see-through.
        GL11.glColor4f( 1.0F, 1.0F, 1.0F, 0.85F );

        int locX = 5, locY = 5;
        double depth = -100;
        ProjectAlchemy.proxy.bindTexture( "renameCard.png" );
        // From the base point (5, 5) the backdrop lands at (11, 8), at depth -100.
        FXUtils.drawTexturedQuad( locX + 6, locY + 3, 0, 0, 197, 66, depth );

        int textSubColor = 0x000000;

        locX += 5;
        locY += 5;

        // Draw Data sets
        String bombs = "Bombs: " + PluginBombs.getDataSize();
        String watch = "Watch: " + PluginWatch.getDataSize();
        String hearth = "Hearth: " + HearthstoneHandler.getDataSize();
        String water = "Water: " + WateringCanHandler.getDataSize();

        // Trace: locX goes 5, 10, -20 and locY goes 5, 10, so the left column starts at x 20 (y
        // 15, 35, 55) and the water entry sits at x 120, y 15.
        locX -= 30;
        mc.field_71466_p.func_78276_b( bombs, locX + 40, locY + 5, textSubColor );
        mc.field_71466_p.func_78276_b( watch, locX + 40, locY + 25, textSubColor );
        mc.field_71466_p.func_78276_b( hearth, locX + 40, locY + 45, textSubColor );
        mc.field_71466_p.func_78276_b( water, locX + 40 + 100, locY + 5, textSubColor );

        // Disable Blend mode
        GL11.glDisable( GL11.GL_BLEND );
    }


}
