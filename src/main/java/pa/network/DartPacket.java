/*
 * Writes the shared header as presence-flagged fields, so a missing receiver or location costs one
 * boolean on the wire and reads back as null. Subclasses report through the two abstract methods
 * whether they travel to the client and whether they are tied to a dimension.
 */
package pa.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Base of every message. Carries the named player, the dimension and an optional location; these
 * are written before the subclass data, so subclasses call super.toBytes/fromBytes first.
 */
public abstract class DartPacket implements IMessage
{

	protected String receiver;
	protected int dimensionID;
	protected NetworkRegistry.TargetPoint point;

	public DartPacket()
	{
	}

	public abstract boolean getToClient();

	public abstract boolean isDimPacket();

	public int getDimID()
	{
		return dimensionID;
	}

	public NetworkRegistry.TargetPoint getLocation()
	{
		return point;
	}

	public String getReceiver()
	{
		return receiver;
	}

	@Override
	public void toBytes(ByteBuf buffer)
	{
		buffer.writeBoolean(receiver != null);
		if (receiver != null)
			ByteBufUtils.writeUTF8String(buffer, receiver);
		buffer.writeInt(dimensionID);
		// When the flag is set, five values follow in this order: dimension, x, y, z, range.
		// fromBytes must read them back in exactly the same order.
		buffer.writeBoolean(point != null);
		if (point != null)
		{
			buffer.writeInt(point.dimension);
			buffer.writeDouble(point.x);
			buffer.writeDouble(point.y);
			buffer.writeDouble(point.z);
			buffer.writeDouble(point.range);
		}
	}

	@Override
	public void fromBytes(ByteBuf buffer)
	{
		receiver = buffer.readBoolean() ? ByteBufUtils.readUTF8String(buffer) : null;
		dimensionID = buffer.readInt();
		// Cleared first, so an instance that is read again without a location does not keep an
		// earlier point.
		point = null;
		if (buffer.readBoolean())
			point = new NetworkRegistry.TargetPoint(buffer.readInt(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
	}

}
