// Stand-in for FML's MessageContext, written from the mod's callers.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {

	public final INetHandler netHandler;

	/**
	 * The side is ignored here, unlike FML's public side field.
	 */
	public MessageContext(INetHandler netHandler, Side side) {
		this.netHandler = netHandler;
	}

	public NetHandlerPlayServer getServerHandler() {
		return (NetHandlerPlayServer) netHandler;
	}
}
