package pa.util;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

/**
 * Client drawing and particle helpers.
 */
public class FXUtils
{
	/**
	 * RGB of the sixteen dye colours, by dye damage: 0 black through 15 white.
	 */
	private static final int[] MC_COLORS = {
		0x202020, 0xb03030, 0x3a6b20, 0x70482a, 0x3040a0, 0x8030b0, 0x208888, 0xa0a0a0,
		0x505050, 0xf090b0, 0x80d020, 0xf0e040, 0x70a0e0, 0xc050c0, 0xf08030, 0xf0f0f0
	};

	public static int getMcColor(int dye)
	{
		return MC_COLORS[dye & 15];
	}

	/**
	 * Sets the GL colour from 0xRRGGBB; the top byte is ignored.
	 */
	public static void bindGlColor(int rgb, float alpha)
	{
		GL11.glColor4f((rgb >> 16 & 255) / 255.0F, (rgb >> 8 & 255) / 255.0F, (rgb & 255) / 255.0F, alpha);
	}

	/**
	 * Draws w by h pixels at x, y from texel u, v of the bound 256 by 256 texture.
	 */
	public static void drawTexturedQuad(int x, int y, int u, int v, int w, int h, double z)
	{
		float f = 1.0F / 256.0F;
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellator.func_78374_a(x, y + h, z, u * f, (v + h) * f);
		tessellator.func_78374_a(x + w, y + h, z, (u + w) * f, (v + h) * f);
		tessellator.func_78374_a(x + w, y, z, (u + w) * f, v * f);
		tessellator.func_78374_a(x, y, z, u * f, v * f);
		tessellator.func_78381_a();
	}

	/**
	 * amount coloured sparks spread over area blocks around the point.
	 */
	public static void makeWWEffects(World world, double x, double y, double z, int color, int subType, int amount, int area)
	{
		if (world == null)
			return;

		for (int i = 0; i < amount; ++i)
		{
			spawnColored(world, x + spread(world, area), y + spread(world, area), z + spread(world, area), color);
		}
	}

	/**
	 * Sparks on a ring a block out when charging (add), or at the centre when discharging; eight
	 * per amount.
	 */
	public static void makeChargeEffects(World world, double x, double y, double z, int subType, int color, int amount, boolean add)
	{
		if (world == null)
			return;

		for (int i = 0; i < amount * 8; ++i)
		{
			double angle = world.field_73012_v.nextDouble() * Math.PI * 2.0D;
			double radius = add ? 1.0D : 0.25D * world.field_73012_v.nextDouble();
			spawnColored(world, x + Math.cos(angle) * radius, y + spread(world, 0.5D), z + Math.sin(angle) * radius, color);
		}
	}

	private static double spread(World world, double area)
	{
		return (world.field_73012_v.nextDouble() * 2.0D - 1.0D) * area;
	}

	/**
	 * A dust particle takes its colour from the velocity arguments.
	 */
	private static void spawnColored(World world, double x, double y, double z, int color)
	{
		world.func_72869_a("reddust", x, y, z, (color >> 16 & 255) / 255.0D, (color >> 8 & 255) / 255.0D, (color & 255) / 255.0D);
	}
}
