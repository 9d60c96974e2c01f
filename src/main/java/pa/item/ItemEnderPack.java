/*
 * Ender pack item that links through NBT keys "dimID", "xCoord", "yCoord" and "zCoord" to a
 * TileStorage, possibly in another dimension. On the simulating side, a non-sneaking use with all
 * four keys looks up the tile, checks access and whether the chunk is loaded, then opens the ender
 * storage GUI or sends a chat message. Without a complete link, the same use opens the player's
 * own ender inventory. On the other side, sneaking with a link opens the rename GUI. The link also
 * drives the pack's appearance: "color" picks the icon, "name" the display name, and "dimID" gives
 * epic rarity.
 */
package pa.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

import pa.api.IRenamable;
import pa.data.Constants;
import pa.data.IconDirectory;
import pa.main.ProjectAlchemy;
import pa.tile.TileStorage;
import pa.util.MiscUtils;

public class ItemEnderPack extends PAItem implements IRenamable {

	public ItemEnderPack() {
		this.setUnlocalizedName("pa_ender_pack");
		this.func_77625_d(1);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		try {
			if (ProjectAlchemy.proxy.isSimulating(world)) {
				if (!player.func_70093_af() && stack != null && stack.func_77942_o()) {
					NBTTagCompound comp = stack.func_77978_p();
					// All four keys are required. A stack holding only some of them falls through
					// to the ender chest fallback below.
					if (comp.func_74764_b("dimID") && comp.func_74764_b("xCoord") && comp.func_74764_b("yCoord") && comp.func_74764_b("zCoord")) {
						int dimID = comp.func_74762_e("dimID");
						int xCoord = comp.func_74762_e("xCoord");
						int yCoord = comp.func_74762_e("yCoord");
						int zCoord = comp.func_74762_e("zCoord");
						// A missing world leaves tile null. A missing tile, a non-storage tile or
						// refused access returns the stack without the fallback and without any
						// message.
						World storageWorld = MiscUtils.getDimension(dimID);
						TileEntity tile = storageWorld != null ? storageWorld.func_147438_o(xCoord, yCoord, zCoord) : null;
						if (tile != null && tile instanceof TileStorage) {
							TileStorage storage = (TileStorage) tile;
							// Access is granted when the player's func_70005_c_ string equals the
							// owner, or when the access level is anything but 2. For example,
							// level 2 with a different player means no GUI and no message.
							boolean access = player.func_70005_c_().equals(storage.getOwner()) || storage.getAccessLevel() != 2;
							boolean loaded = false;
							// A null chunk leaves loaded false, so the player gets the chat
							// message instead of the GUI.
							Chunk chunk = storageWorld.func_72938_d(xCoord, zCoord);
							if (chunk != null) {
								loaded = chunk.field_76636_d;
							}
							if (access) {
								if (storageWorld.field_147482_g != null && storageWorld.field_147482_g.size() > 0) {
									for (int i = 0; i < storageWorld.field_147482_g.size(); i++) {
									}
								}
								if (loaded) {
									// The GUI is opened with storageWorld and the stored
									// coordinates, not the player's world and position, so the
									// handler resolves the linked tile itself.
									player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_STORAGE_ENDER, storageWorld, xCoord, yCoord, zCoord);
								} else {
									ProjectAlchemy.proxy.sendChatToPlayer(player, "Target Storage Unit is not chunk-loaded.");
								}
							}
						}
						return stack;
					}
				}
				// Without a complete link, fall back to the player's own ender chest
				if (!player.func_70093_af()) {
					player.func_71007_a(player.func_71005_bN());
				}
			} else {
				// Renaming is reached only on this side and needs "dimID", so an unlinked pack
				// cannot be renamed.
				if (player.func_70093_af() && stack != null && stack.func_77942_o() && stack.func_77978_p().func_74764_b("dimID")) {
					player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_RENAME, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
				}
			}
		} catch (Exception e) {

		}
		return stack;
	}

	@Override
	public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		return false;
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
	}

	/**
	 * Drops link, name and color together by swapping in an empty compound.
	 */
	public void initCompound(ItemStack stack) {
		stack.func_77982_d(new NBTTagCompound());
	}

	@Override
	public void rename(ItemStack stack, String name, int color) {
		if (stack == null || !stack.func_77942_o()) {
			return;
		}
		// This sentinel name clears the link along with color, name and tier. The compound itself
		// stays attached.
		if (name != null && name.equals("[REMOVE LINK]")) {
			stack.func_77978_p().func_82580_o("dimID");
			stack.func_77978_p().func_82580_o("xCoord");
			stack.func_77978_p().func_82580_o("yCoord");
			stack.func_77978_p().func_82580_o("zCoord");
			stack.func_77978_p().func_82580_o("color");
			stack.func_77978_p().func_82580_o("name");
			stack.func_77978_p().func_82580_o("tier");
		} else {
			// Unlike the clipboard, the color is kept in NBT and the meta is left untouched.
			stack.func_77978_p().func_74778_a("name", name);
			stack.func_77978_p().func_74768_a("color", color);
		}
	}

	@Override
	public int maxColor() {
		return 15;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IIcon getIcon(ItemStack stack, int pass) {
		if (stack == null || !stack.func_77942_o()) {
			return super.getIcon(stack, pass);
		}
		// The stored color is clamped into the icon array's 0 to 15 range. For example, 20 becomes
		// 15 and -3 becomes 0.
		int color = stack.func_77978_p().func_74762_e("color");
		if (color < 0) {
			color = 0;
		}
		if (color > 15) {
			color = 15;
		}
		return IconDirectory.packs[color];
	}

	@Override
	@SideOnly(Side.CLIENT)
	public EnumRarity func_77613_e(ItemStack item) {
		if (item == null)
			return super.func_77613_e(item);
		// Only "dimID" is checked, so a partial link still shows as epic.
		if (item.func_77942_o() && item.func_77978_p().func_74764_b("dimID")) {
			return EnumRarity.epic;
		}
		return super.func_77613_e(item);
	}

	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
		try {
			if (stack == null || !stack.func_77942_o()) {
				return;
			}
			int curSize = stack.func_77978_p().func_74762_e("size");
			int maxSize = stack.func_77978_p().func_74762_e("maxSize");
		} catch (Exception e) {

		}
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		// Only the presence of "name" is tested, so a stored empty string is returned as is.
		if (stack == null || !stack.func_77942_o() || !stack.func_77978_p().func_74764_b("name")) {
			return super.func_77653_i(stack);
		}
		return stack.func_77978_p().func_74779_i("name");
	}
}
