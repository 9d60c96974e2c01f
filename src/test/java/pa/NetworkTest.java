/*
 * Tests how the mod sends packets through ProjectAlchemy.proxy in the running game. A
 * PacketPlayerPlace moves the client player, which shows that a real message arrives. A Probe
 * message, registered once under discriminator 20 for the client side, writes itself into a static
 * field when handled, so a null result means sendPacketToClient dropped it. Server handlers are
 * tested by sending packets from the client player and then reading the server player's inventory
 * or open container.
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.jupiter.api.Test;

import pa.data.PAItems;
import pa.main.ProjectAlchemy;
import pa.network.DartPacket;
import pa.network.PacketClipButton;
import pa.network.PacketOpenCraft;
import pa.network.PacketPlayerPlace;

class NetworkTest {

	/**
	 * Guards the registration in fresh so that the Probe is registered only once however many
	 * tests run.
	 */
	private static boolean registered;

	// ---- jobs, through the started mod ----

	@Test
	void serverMessagesReachTheClientByDimensionAreaAndName() {
		EntityPlayerMP player = fresh();
		// The position arrives as sent; the 1e-9 tolerance accepts only doubles that are equal.
		ProjectAlchemy.proxy.sendPacketToClient(new PacketPlayerPlace(player, 4010.5, 70, 3.5));
		assertEquals(4010.5, client().field_70165_t, 1e-9);
		assertEquals(70, client().field_70163_u, 1e-9);
		assertEquals(3.5, client().field_70161_v, 1e-9);
	}

	// ---- rules: routing of sendPacketToClient and the message round trip ----

	@Test
	void clientsOutsideTheDimensionAreaOrNameGetNothing() {
		EntityPlayerMP player = fresh();
		// The player is in dimension 0, so a packet sent to dimension 1 gets no handler call.
		assertNull(send(new Probe(null, 1, null, true)));
		// The target point is around x 4100 with a range of 8, while the player stands at 4000.5,
		// 100 blocks away.
		assertNull(send(new Probe(null, 0, new NetworkRegistry.TargetPoint(0, 4100, 64, 0, 8), false)));
		// With no receiver, no point and no dimension flag, the message goes to nobody.
		assertNull(send(new Probe(null, 0, null, false)));
		EntityPlayerMP other = new EntityPlayerMP(player.field_70170_p, "Other");
		player.field_70170_p.func_72838_d(other);
		// The finally removes the extra player even when the assert fails, so later tests do not
		// meet it.
		try {
			assertNull(send(new Probe("Other", 0, null, false)));
		} finally {
			player.field_70170_p.func_72900_e(other);
		}
	}

	// ---- rules: what the server handlers act on ----

	@Test
	void clipButtonSetsOnlyTheClipboardWithThatId() {
		EntityPlayerMP player = fresh();
		// A clipboard with ID 42 and a non-clipboard item with ID 43 sit beside the target
		// clipboard with ID 43; only the target may change.
		ItemStack other = clipboard(42);
		ItemStack stone = new ItemStack(PAItems.hearthstone);
		stone.func_77982_d(new NBTTagCompound());
		stone.func_77978_p().func_74768_a("ID", 43);
		ItemStack target = clipboard(43);
		player.field_71071_by.field_70462_a[1] = other;
		player.field_71071_by.field_70462_a[2] = stone;
		player.field_71071_by.field_70462_a[3] = target;
		ProjectAlchemy.proxy.sendPacketToServer(new PacketClipButton(client(), 43, true));
		assertTrue(target.func_77978_p().func_74767_n("useInventory"));
		assertFalse(other.func_77978_p().func_74764_b("useInventory"));
		assertFalse(stone.func_77978_p().func_74764_b("useInventory"));
	}

	@Test
	void openCraftNeedsACraftingTableInHand() {
		EntityPlayerMP player = fresh();
		// Slot 0 gets a block other than a crafting table.
		player.func_70062_b(0, new ItemStack(Blocks.field_150344_f));
		ProjectAlchemy.proxy.sendPacketToServer(new PacketOpenCraft(client()));
		// The server player's open container is still their own, so nothing opened.
		assertSame(player.field_71069_bz, player.field_71070_bA);
	}

	// ---- helpers ----

	/** A message to the client carrying only the base fields and a fixed payload; the handler keeps the copy. */
	public static class Probe extends DartPacket {

		/**
		 * Written by the handler and read by send, which resets it before each message.
		 */
		static Probe received;

		private boolean dimPacket;
		int payload;

		/**
		 * The constructor without arguments lets the network wrapper build the message before
		 * fromBytes fills it.
		 */
		public Probe() {}

		Probe(String receiver, int dimensionID, NetworkRegistry.TargetPoint point, boolean dimPacket) {
			this.receiver = receiver;
			this.dimensionID = dimensionID;
			this.point = point;
			this.dimPacket = dimPacket;
			this.payload = 7;
		}

		public boolean getToClient() {
			return true;
		}

		public boolean isDimPacket() {
			return dimPacket;
		}

		public void toBytes(ByteBuf buffer) {
			// The base fields go first on both ends, so the payload sits after them in the same
			// order in which fromBytes reads it.
			super.toBytes(buffer);
			buffer.writeInt(payload);
		}

		public void fromBytes(ByteBuf buffer) {
			super.fromBytes(buffer);
			payload = buffer.readInt();
		}

		public static class Handler implements IMessageHandler<Probe, IMessage> {
			public IMessage onMessage(Probe message, MessageContext ctx) {
				received = message;
				return null;
			}
		}
	}

	private static Probe send(Probe probe) {
		// received is cleared first, so a probe left from an earlier send cannot pass for a
		// delivery.
		Probe.received = null;
		ProjectAlchemy.proxy.sendPacketToClient(probe);
		return Probe.received;
	}

	private static EntityPlayerMP fresh() {
		EntityPlayerMP player = TestGame.player();
		if (!registered) {
			ProjectAlchemy.channel.registerMessage(Probe.Handler.class, Probe.class, 20, Side.CLIENT);
			registered = true;
		}
		if (player.field_71070_bA != player.field_71069_bz)
			player.func_71053_j();
		if (player.field_70170_p.field_73011_w.field_76574_g != 0)
			player.func_71027_c(0);
		Arrays.fill(player.field_71071_by.field_70462_a, null);
		player.field_71071_by.field_70461_c = 0;
		// Every test starts at x 4000.5 in dimension 0, which the routing tests' dimension and
		// target point are measured against.
		player.func_70634_a(4000.5, 64, 0.5);
		return player;
	}

	private static EntityPlayer client() {
		return Minecraft.func_71410_x().field_71439_g;
	}

	private static ItemStack clipboard(int id) {
		// Clipboards are made with damage 3 and carry their ID in the tag, which the clip button
		// handler matches against.
		ItemStack clip = new ItemStack(PAItems.clipboard, 1, 3);
		clip.func_77982_d(new NBTTagCompound());
		clip.func_77978_p().func_74768_a("ID", id);
		return clip;
	}
}
