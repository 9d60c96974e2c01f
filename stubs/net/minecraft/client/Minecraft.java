// Stand-in for the game's Minecraft, written from the mod's callers.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class Minecraft {

	private static Minecraft instance;

	public EntityClientPlayerMP field_71439_g;
	public World field_71441_e;
	public GuiScreen field_71462_r;
	public FontRenderer field_71466_p = new FontRenderer();
	public TextureManager field_71446_o = new TextureManager();
	public EntityRenderer field_71460_t = new EntityRenderer();
	/** The entity the view follows; the launcher sets it to the player. */
	public EntityLivingBase field_71451_h;
	public int field_71443_c = 854;
	public int field_71440_d = 480;
	public boolean field_71415_G = true;

	/** Made once by the launcher on the client side; becomes the instance. */
	public Minecraft() {
		instance = this;
	}

	public static Minecraft func_71410_x() {
		return instance;
	}

	public TextureManager func_110434_K() {
		return field_71446_o;
	}

	public boolean func_147113_T() {
		return false;
	}

	public static boolean func_71382_s() {
		return true;
	}

	/** Closes the current screen and shows the given one (null: back to the game). */
	public void func_147108_a(GuiScreen screen) {
		if (field_71462_r != null) field_71462_r.func_146281_b();
		field_71462_r = screen;
		field_71415_G = screen == null;
		if (screen != null) {
			ScaledResolution res = new ScaledResolution(this, field_71443_c, field_71440_d);
			screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
		}
	}
}
