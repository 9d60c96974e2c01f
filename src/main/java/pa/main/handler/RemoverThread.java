/*
 * Clears one player's entries from HearthstoneHandler's cast maps on its own thread, passing
 * 'casting' to func_82580_o on a stored item's tag first. A ConcurrentModificationException marks
 * the pass failed, and it retries after 50 ms until a pass completes.
 */
package pa.main.handler;

import java.util.ConcurrentModificationException;

public class RemoverThread extends Thread
{
	private String name;
	
	public RemoverThread(String name)
	{
		this.name = name;
	}
	
	@Override
	public void run()
	{
		boolean removed = true;
		do
		{
			removed = true;
			try
			{
				if(HearthstoneHandler.castTimes.containsKey(name))
					HearthstoneHandler.castTimes.remove(name);
				if(HearthstoneHandler.stones.containsKey(name))
					HearthstoneHandler.stones.remove(name);
				if(HearthstoneHandler.stoneItems.containsKey(name))
				{
					HearthstoneHandler.stoneItems.get(name).func_77978_p().func_82580_o("casting");
					HearthstoneHandler.stoneItems.remove(name);
				}
			}
			catch(ConcurrentModificationException e)
			{
				removed = false;
			}
			try{Thread.sleep(50);}
			catch(Exception e) {}
		}while(!removed);
	}
}
