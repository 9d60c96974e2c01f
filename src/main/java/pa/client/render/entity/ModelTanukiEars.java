package pa.client.render.entity;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

/**
 * Two round ears on top of the head. They hang from the head part, so they turn with it; the
 * left ear twitches once per cycle.
 */
public class ModelTanukiEars extends ModelPartBase
{
	private final ModelRenderer earLeft;
	private final ModelRenderer earRight;

	public ModelTanukiEars()
	{
		field_78090_t = 32;
		field_78089_u = 16;

		earLeft = new ModelRenderer(this, 0, 0);
		earLeft.func_78789_a(-1.5F, -3, -0.5F, 3, 3, 1);
		earLeft.func_78793_a(2.5F, -8, -1);
		setRotationDegrees(earLeft, 0, 0, 15);

		earRight = new ModelRenderer(this, 8, 0);
		earRight.func_78789_a(-1.5F, -3, -0.5F, 3, 3, 1);
		earRight.func_78793_a(-2.5F, -8, -1);
		setRotationDegrees(earRight, 0, 0, -15);
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float partialTicks, Entity entity)
	{
		float timestep = getAnimationTime(4000, entity);

		// Only the first tenth of the cycle moves the ear, so it rests most of the time.
		double twitch = timestep < Math.PI / 5 ? Math.sin(timestep * 5) / 4 : 0;
		setRotationRadians(earLeft, -twitch, 0, Math.toRadians(15) + twitch);
	}

	@Override
	public void render(EntityLivingBase theEntity, int subtype, float partialTicks)
	{
		func_78087_a(0, 0, 0, 0, 0, partialTicks, theEntity);

		earLeft.func_78785_a(0.0625F);
		earRight.func_78785_a(0.0625F);
	}
}
