/*
 * Registers three client key bindings (C, F and X by default) and reacts to key input only while a
 * player exists and no screen is open. Each pressed binding is recognised by its description
 * string. The clipboard key sends a craft request for one held block item, or otherwise opens a
 * hotbar clipboard. The consumer key opens a held tagged element consumer or cycles a held bow's
 * mode, and the ender key searches the hotbar and belts for an ender pack. Each action ends in a
 * packet sent through the proxy, sometimes after an ID is written under "toOpen" in the player's
 * mod compound.
 */
package pa.client.keys;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.lwjgl.input.Keyboard;

import pa.api.alchemy.IElementConsumer;
import pa.api.inventory.ItemInventory;
import pa.data.PAItems;
import pa.gui.ContainerClipboard;
import pa.item.ItemClipboard;
import pa.main.ProjectAlchemy;
import pa.main.plugin.PluginBombs;
import pa.network.PacketChangeBowMode;
import pa.network.PacketClipOpen;
import pa.network.PacketOpenConsumerGui;
import pa.network.PacketOpenCraft;
import pa.network.PacketOpenEnder;
import pa.util.EntityUtils;

public class KeyListener {

	/**
	 * Static and filled by the constructor, so an instance must exist before keyPressed can match
	 * anything.
	 */
	protected static KeyBinding[] keys;

	/**
	 * The description strings here are matched literally in keyPressed, so renaming one means
	 * changing both places.
	 */
	public KeyListener() {
		keys = new KeyBinding[] {
				new KeyBinding("Clipboard", Keyboard.KEY_C, "Project_Alchemy"),
				new KeyBinding("Open Consumer GUI", Keyboard.KEY_F,
						"Project_Alchemy"),
				new KeyBinding("Ender Pack", Keyboard.KEY_X,
						"Project_Alchemy") };

		for (KeyBinding key : keys) {
			ClientRegistry.registerKeyBinding(key);
		}
	}

	@SubscribeEvent
	public void keyPressed(InputEvent.KeyInputEvent e) {
		Minecraft mc = ProjectAlchemy.proxy.getClientInstance();
		EntityPlayer player = mc != null ? mc.field_71439_g : null;

		if (player == null)
			return;

		boolean isClipOpen = player.field_71070_bA != null
				&& player.field_71070_bA instanceof ContainerClipboard;

		boolean isGuiOpen = mc.field_71462_r != null;

		// Any open screen stops all handling, so typing into a GUI never triggers these actions.
		if (isGuiOpen)
			return;

		// The Clipboard and Consumer branches return, but the Ender Pack branch does not, so the
		// loop goes on checking the remaining bindings after it.
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] != null && keys[i].func_151468_f()) {
				if (keys[i].func_151464_g().equals("Clipboard")) {
					if (isClipOpen) {
						return;
					} else {
						ItemStack heldStack = player.func_71045_bC();

						// Holding this block's item takes priority: the craft packet is sent and
						// the hotbar search is skipped.
						if (heldStack != null
								&& heldStack.func_77973_b() == Item
										.func_150898_a(Blocks.field_150462_ai)) {
							ProjectAlchemy.proxy.sendPacketToServer(new PacketOpenCraft(
									player));
							return;
						}
					}

					boolean found = false;
					int foundID = 0;
					// Scans hotbar slots 0 to 8 only, guarding against a missing or shorter
					// inventory array.
					for (int j = 0; j < 9; j++) {
						ItemStack invStack = player.field_71071_by != null
								&& player.field_71071_by.field_70462_a != null
								&& player.field_71071_by.field_70462_a.length > j ? player.field_71071_by.field_70462_a[j]
								: null;
						if (invStack != null && invStack.func_77973_b() != null) {
							if (invStack.func_77973_b() instanceof ItemClipboard) {
								// Any clipboard after a tagged one aborts. For example, a tagged
								// ID 5 in slot 1 and any clipboard in slot 4 open nothing, while
								// an untagged slot 1 and a tagged ID 7 in slot 4 open 7.
								if (found) {
									return;
								} else {
									found = invStack.func_77942_o();
									foundID = found ? invStack
											.func_77978_p().func_74762_e("ID")
											: 0;
								}
							}
						}
					}

					if (found) {
						// The ID is stored in the player's mod compound before the packet goes
						// out.
						EntityUtils.getModComp(player).func_74768_a(
								"toOpen", foundID);

						ProjectAlchemy.proxy.sendPacketToServer(new PacketClipOpen(player,
								foundID));
					}
					return;
				} else if (keys[i].func_151464_g().equals("Open Consumer GUI")) {
					ItemStack stack = player.func_71045_bC();

					if (stack != null) {
						// A tagged element consumer wins; the bow branch runs only when the held
						// item is not one.
						if (stack.func_77942_o()
								&& stack.func_77973_b() instanceof IElementConsumer) {
							NBTTagCompound comp = EntityUtils
									.getModComp(player);

							comp.func_74768_a("toOpen", stack
									.func_77978_p().func_74762_e("ID"));

							ProjectAlchemy.proxy.sendPacketToServer(new PacketOpenConsumerGui(
									player, stack));
						} else if (stack.func_77973_b() instanceof ItemBow) {
							if (!stack.func_77942_o()) {
								// A missing pa_mode key reads as 0.
								stack.func_77982_d(new NBTTagCompound());
							}

							int mode = stack.func_77978_p()
									.func_74762_e("pa_mode");
							// Steps to the next mode and wraps past MODE_TORCH back to MODE_NONE;
							// the stack is changed on the client before the packet is sent.
							if (++mode > PluginBombs.MODE_TORCH)
								mode = PluginBombs.MODE_NONE;

							stack.func_77978_p().func_74768_a("pa_mode",
									mode);

							ProjectAlchemy.proxy.sendPacketToServer(
									new PacketChangeBowMode(player));
						}
					}
					return;
				} else if (keys[i].func_151464_g().equals("Ender Pack")) {
					boolean ender = false;
					// The label lets a match inside the belt loop leave both loops at once.
					outter: for (int j = 0; j < 9; j++) {
						ItemStack stack = player.field_71071_by
								.func_70301_a(j);

						// An ender pack qualifies when it has no tag or its tag lacks "dimID".
						if (stack != null
								&& stack.func_77973_b() == PAItems.enderPack
								&& (!stack.func_77942_o() || !stack
										.func_77978_p().func_74764_b("dimID"))) {
							ender = true;
							break outter;
						}

						if (stack != null
								&& stack.func_77973_b() == PAItems.belt
								&& stack.func_77942_o()) {
							// Only tagged belts are read, as nine-slot inventories checked by the
							// same rule.
							ItemInventory beltInv = new ItemInventory(9, stack);
							for (int k = 0; k < beltInv.func_70302_i_(); k++) {
								ItemStack beltStack = beltInv.func_70301_a(k);
								if (beltStack != null
										&& beltStack.func_77973_b() == PAItems.enderPack
										&& (!beltStack.func_77942_o() || !beltStack
												.func_77978_p().func_74764_b(
														"dimID"))) {
									ender = true;
									break outter;
								}
							}
						}
					}

					// At most one packet is sent, however many packs qualify.
					if (ender) {
						ProjectAlchemy.proxy.sendPacketToServer(new PacketOpenEnder(
								player));
					}
				}
			}
		}
	}

}
