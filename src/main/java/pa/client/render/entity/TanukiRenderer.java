/*
 * A model part that draws tanuki ears or a tail for ClientLeafHandler.renderingPlayer, which must
 * be set before it runs. It binds its own texture, then rebinds ClientLeafHandler.playerTexture so
 * that parts drawn after it keep the player's skin.
 */
package pa.client.render.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

import org.lwjgl.opengl.GL11;

import pa.client.ticker.ClientLeafHandler;
import pa.main.ProjectAlchemy;

public class TanukiRenderer extends ModelRenderer 
{
	private ModelBase model;
	
	public TanukiRenderer(ModelBase model) 
	{
		super(model);
		this.func_78789_a(0, 0, 0, 0, 0, 0);
		this.model = model;
	}
	
	@Override
	public void func_78785_a(float value)
	{	
		if (this.model instanceof ModelTanukiEars)
		{
			ProjectAlchemy.proxy.bindTexture("tanukiEars.png");
			((ModelTanukiEars) this.model).render(ClientLeafHandler.renderingPlayer, 0, value);
		}
		
		if (this.model instanceof ModelTanukiTail)
		{
			ProjectAlchemy.proxy.bindTexture("tanukiTail.png");
			double offset = 0.6;
			// The tail is moved 0.6 on Y and moved back afterwards, so later parts are not offset.
			GL11.glTranslated(0, offset, 0);
			((ModelTanukiTail) this.model).render(ClientLeafHandler.renderingPlayer, 0, value);
			GL11.glTranslated(0, -offset, 0);
		}
		
		Minecraft.func_71410_x().field_71446_o.func_110577_a(ClientLeafHandler.playerTexture);
	}
}
