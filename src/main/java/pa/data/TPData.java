/*
 * Holds a player together with a dimension ID and x, y, z coordinates, all stored as public,
 * mutable fields.
 */
package pa.data;

import net.minecraft.entity.player.EntityPlayer;

public class TPData
{
	public EntityPlayer player; 
	public int dimID; 
	public double x;
	public double y;
	public double z;
	
	public TPData(EntityPlayer player, int dimID, double x, double y, double z)
	{
		this.player = player;
		this.dimID = dimID;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
