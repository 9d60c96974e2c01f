// Stand-in for FML's SimpleNetworkWrapper, written from the mod's callers.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.common.network.NetworkRegistry.TargetPoint;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

/** Both sides live in one JVM: a message is encoded, decoded into a fresh instance and handled at once. */
public class SimpleNetworkWrapper {

	private static int registered;

	private final String name;
	private final Map<Integer, Class<? extends IMessage>> types = new HashMap<Integer, Class<? extends IMessage>>();
	private final Map<Class<?>, Integer> ids = new HashMap<Class<?>, Integer>();
	private final Map<Side, Map<Class<?>, IMessageHandler>> handlers = new EnumMap<Side, Map<Class<?>, IMessageHandler>>(Side.class);

	public SimpleNetworkWrapper(String name) {
		this.name = name;
		handlers.put(Side.CLIENT, new HashMap<Class<?>, IMessageHandler>());
		handlers.put(Side.SERVER, new HashMap<Class<?>, IMessageHandler>());
	}

	/** How many messages all channels registered, for the launcher. */
	public static int registeredMessages() {
		return registered;
	}

	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> type, int id, Side side) {
		try {
			handlers.get(side).put(type, handlerClass.newInstance());
		} catch (Exception e) {
			throw new RuntimeException("Cannot make message handler " + handlerClass.getName(), e);
		}
		types.put(id, type);
		ids.put(type, id);
		registered++;
	}

	/**
	 * With no server player matching the client's own, the message is dropped, where FML sends it
	 * over the connection.
	 */
	public void sendToServer(IMessage message) {
		EntityPlayerMP sender = clientTarget();
		if (sender != null) deliver(message, Side.SERVER, sender);
	}

	/**
	 * Only the local client's player, matched by name, can receive, where FML sends to any
	 * player's connection.
	 */
	public void sendTo(IMessage message, EntityPlayerMP player) {
		EntityPlayerMP target = clientTarget();
		if (target != null && target.func_70005_c_().equals(player.func_70005_c_())) deliver(message, Side.CLIENT, target);
	}

	/**
	 * Only the local client's player is checked, where FML sends to every player in the dimension.
	 */
	public void sendToDimension(IMessage message, int dimension) {
		EntityPlayerMP target = clientTarget();
		if (target != null && target.field_70170_p.field_73011_w.field_76574_g == dimension) deliver(message, Side.CLIENT, target);
	}

	public void sendToAllAround(IMessage message, TargetPoint point) {
		EntityPlayerMP target = clientTarget();
		if (target == null || target.field_70170_p.field_73011_w.field_76574_g != point.dimension) return;
		double dx = target.field_70165_t - point.x, dy = target.field_70163_u - point.y, dz = target.field_70161_v - point.z;
		if (dx * dx + dy * dy + dz * dz < point.range * point.range) deliver(message, Side.CLIENT, target);
	}

	private void deliver(IMessage message, Side side, EntityPlayerMP player) {
		Integer id = ids.get(message.getClass());
		if (id == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
		ByteBuf buf = Unpooled.buffer();
		buf.writeByte(id);
		message.toBytes(buf);
		IMessage copy;
		try {
			copy = types.get((int) buf.readUnsignedByte()).newInstance();
		} catch (Exception e) {
			throw new RuntimeException("Cannot make message " + message.getClass().getName(), e);
		}
		copy.fromBytes(buf);
		IMessageHandler handler = handlers.get(side).get(copy.getClass());
		if (handler == null) return;
		// A client-side handler gets a null net handler, where FML passes the client's own
		// handler.
		IMessage reply = handler.onMessage(copy, new MessageContext(side == Side.SERVER ? player.field_71135_a : null, side));
		if (reply == null) return;
		if (side == Side.SERVER) sendTo(reply, player);
		else sendToServer(reply);
	}

	/** The server player standing for the client's own player, or null with no client. */
	private static EntityPlayerMP clientTarget() {
		Minecraft mc = Minecraft.func_71410_x();
		return mc == null || mc.field_71439_g == null ? null : serverPlayer(mc.field_71439_g.func_70005_c_());
	}

	private static EntityPlayerMP serverPlayer(String name) {
		MinecraftServer server = MinecraftServer.func_71276_C();
		if (server == null) return null;
		for (World world : server.field_71305_c) {
			for (Object o : world.field_73010_i) {
				if (o instanceof EntityPlayerMP && name.equals(((EntityPlayer) o).func_70005_c_())) return (EntityPlayerMP) o;
			}
		}
		return null;
	}
}
