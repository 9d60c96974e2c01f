package pa.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.lwjgl.opengl.GL11;

import pa.util.debug.DebugUtils;

/**
 * Records which GL11 capabilities are enabled so they can be restored after rendering.
 */
public class GLData
{
	protected ArrayList<Integer> values;
	
	protected boolean[] data;
	
	
	public GLData()
	{
		this.values = new ArrayList<Integer>();
		
		/** Use reflection to store variables for fetching. */
		try
		{
			for(Field field : GL11.class.getDeclaredFields())
			{
				// Every public int constant of GL11 is taken as a capability to save and load.
				if(field != null && Modifier.isPublic(field.getModifiers()) &&
						field.getType() == int.class)
				{
					this.values.add(new Integer(field.getInt(null)));
				}
			}
		}
			catch(Exception e)
		{
			DebugUtils.printError(e);
		}
		
		// data is sized to the collected values, so index i in data refers to the same capability
		// as index i in values.
		this.data = new boolean[this.values.size()];
	}
	
	
	
	/** Saves GL data (use before rendering) */
	public void save()
	{
		for(int i = 0; i < this.data.length; i++)
		{
			this.data[i] = GL11.glIsEnabled(this.values.get(i));
		}
	}
	
	
	
	/** Loads GL data (use after rendering) */
	public void load()
	{
		for(int i = 0; i < this.data.length; i++)
		{
			if(this.data[i])
			{
				GL11.glEnable(this.values.get(i));
			}
			
			else
			{
				GL11.glDisable(this.values.get(i));
			}
		}
	}
}
