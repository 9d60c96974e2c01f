package pa.client.render.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Base of the tanuki parts drawn on a player: angle helpers and a render call that takes the
 * entity the part is attached to.
 */
public abstract class ModelPartBase extends ModelBase
{
	/**
	 * Position in a cycle of the given length in milliseconds, as an angle from 0 to 2 pi. Each
	 * entity is offset by its id, so two players do not sway in step.
	 */
	public float getAnimationTime(int period, Entity entity)
	{
		long time = System.currentTimeMillis() + (entity != null ? entity.func_145782_y() * 337L : 0);
		return (float) ((time % period) / (double) period * Math.PI * 2);
	}

	/**
	 * Angles in radians from the player's movement since the last tick: x grows with forward speed
	 * and with falling (rising pulls it below zero), y follows turning and z follows sideways speed.
	 */
	public double[] getMotionAngles(EntityPlayer player, float partialTicks)
	{
		double dx = player.field_70165_t - player.field_70169_q;
		double dy = player.field_70163_u - player.field_70167_r;
		double dz = player.field_70161_v - player.field_70166_s;
		double yaw = Math.toRadians(player.field_70177_z);

		double forward = dz * Math.cos(yaw) - dx * Math.sin(yaw);
		double strafe = dx * Math.cos(yaw) + dz * Math.sin(yaw);
		double turn = Math.toRadians(player.field_70177_z - player.field_70126_B);

		return new double[] { forward * 1.2 - dy, turn, strafe * 2 };
	}

	public void setRotationDegrees(ModelRenderer part, float x, float y, float z)
	{
		setRotationRadians(part, Math.toRadians(x), Math.toRadians(y), Math.toRadians(z));
	}

	public void setRotationRadians(ModelRenderer part, double x, double y, double z)
	{
		part.field_78795_f = (float) x;
		part.field_78796_g = (float) y;
		part.field_78808_h = (float) z;
	}

	public abstract void render(EntityLivingBase entity, int subtype, float partialTicks);
}
