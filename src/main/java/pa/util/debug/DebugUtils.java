/*
 * Writes prefixed messages and exception stack traces only while Config.debugMode is set; a null
 * exception prints nothing.
 */
package pa.util.debug;

import pa.main.Config;

public class DebugUtils
{
	public static void print(String string)
	{
		if (Config.debugMode)
        {
            System.out.println("[Project_Alchemy] " + string);
        }
	}
	
	public static void printError(Exception e)
	{
		if (Config.debugMode)
        {
			if(e != null)
			{
	            e.printStackTrace();
			}
        }
	}
}
