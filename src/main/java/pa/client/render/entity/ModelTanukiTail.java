/*
 * Builds a four-segment tail whose segments are nested, so drawing the root draws them all, then
 * re-aims the segments each frame from the entity's state. The render method updates the angles,
 * binds the tail texture through the proxy and draws the root at 1/16 scale. The angles depend on
 * whether the entity is riding, is a player, or neither, plus a time-based sideways sway.
 */
package pa.client.render.entity;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;

import pa.main.ProjectAlchemy;

public class ModelTanukiTail extends ModelPartBase
{
	private final ModelRenderer tailBase;
	private final ModelRenderer tail1;
	private final ModelRenderer tail2;
	private final ModelRenderer tailTip;

	public ModelTanukiTail()
	{
		tailBase = new ModelRenderer(this, 12, 16);
		tailBase.func_78789_a(-1, -1, 0, 2, 2, 2);
		tailBase.func_78793_a(0, 0, 0);

		tail1 = new ModelRenderer(this, 0, 16);
		tail1.func_78789_a(-1.5F, -1.5F, 0, 3, 3, 3);
		tail1.func_78793_a(0, 0, 1);
		// This bend and the one on tail2 are only starting values: the angle update rewrites both,
		// adding the same -40 and -30 degrees back each frame.
		setRotationDegrees(tail1, -40, 0, 0);
		tail2 = new ModelRenderer(this, 0, 0);
		tail2.func_78789_a(-2, -2, 0, 4, 4, 12);
		tail2.func_78793_a(0, 0, 2);
		setRotationDegrees(tail2, -30, 0, 0);

		tailTip = new ModelRenderer(this, 0, 22);
		tailTip.func_78789_a(-1.5F, -1.5F, 0, 3, 3, 1);
		tailTip.func_78793_a(0, 0, 12);
		// tailTip sits at z 12, the far end of tail2's 12-long box, and is never rotated itself,
		// so it just follows tail2.
		tail2.func_78792_a(tailTip);

		tail1.func_78792_a(tail2);
		tailBase.func_78792_a(tail1);
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float partialTicks, Entity entity)
	{
		float timestep = getAnimationTime(8000, entity);

		double xAngleOffset = 0;
		double yAngleOffset = 0;
		double zAngleOffset = 0;

		// Stays 1 for an entity that is neither riding nor a player; for such an entity all
		// offsets also stay zero.
		double yAngleMultiplier = 1;

		if(entity.func_70115_ae())
		{
			xAngleOffset = Math.toRadians(20);
			yAngleMultiplier = 0.2F;
		} else if(entity instanceof EntityPlayer)
		{
			double[] angles = getMotionAngles((EntityPlayer) entity, partialTicks);
			xAngleOffset = angles[0];
			yAngleOffset = angles[1];
			zAngleOffset = angles[2];

			// Taken from the unclamped pitch, so forward tilt damps the sway: a pitch offset of
			// 0.2 gives 1 - 0.4 = 0.6.
			yAngleMultiplier = 1 - xAngleOffset * 2;

			// Scaled and capped afterwards. A raw pitch of 1 becomes 0.6 and is capped to 0.45; a
			// raw roll of 2 becomes 1.0 and is capped to 0.5.
			xAngleOffset = MathHelper.func_151237_a(xAngleOffset * 0.6, -1, 0.45);
			zAngleOffset = MathHelper.func_151237_a(zAngleOffset * 0.5, -0.5, 0.5);
		}

		// cos(timestep - 1) / 15 swings by at most about 0.067 radians. The same yaw goes on all
		// three segments, and because each is a child of the one before it, the turns add up along
		// the tail.
		setRotationRadians(tailBase, xAngleOffset, (-zAngleOffset + (Math.cos(timestep - 1) / 15) + yAngleOffset) * yAngleMultiplier, -zAngleOffset / 4);

		setRotationRadians(tail1, Math.toRadians(-40) + xAngleOffset, (-zAngleOffset + (Math.cos(timestep - 1) / 15) + yAngleOffset) * yAngleMultiplier, -zAngleOffset / 4);
		setRotationRadians(tail2, Math.toRadians(-30) + xAngleOffset, (-zAngleOffset + (Math.cos(timestep - 1) / 15) + yAngleOffset) * yAngleMultiplier, -zAngleOffset / 4);
	}

	@Override
	public void render(EntityLivingBase theEntity, int subtype, float partialTicks)
	{
		// The angles must be set before drawing. Here partialTicks goes into the slot that the
		// angle method passes on to the motion-angle lookup, and the other motion arguments are
		// zero.
		func_78087_a(0, 0, 0, 0, 0, partialTicks, theEntity);

		ProjectAlchemy.proxy.bindTexture("tanukiTail.png");

		tailBase.func_78785_a(0.0625F);
	}
}
