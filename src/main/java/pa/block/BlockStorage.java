/*
 * Defines a colorable storage block whose TileStorage has an owner, a tier and a facing. Placement
 * sets up the tile from the placing entity and the stack, and may replace it with a tile rebuilt
 * from the stack's tag. Right-clicks dye the block, raise its tier or open its screen, and
 * breaking it spills some contents and drops one stack taken from the tile. Tier and color changes
 * made while simulating are sent through func_147452_c and applied again in func_149696_a, so the
 * ids used by those two methods must stay in step.
 */
package pa.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import pa.client.TabPA;
import pa.data.Constants;
import pa.data.PAItems;
import pa.main.Config;
import pa.main.ProjectAlchemy;
import pa.tile.TileMachine;
import pa.tile.TileStorage;
import pa.util.EntityUtils;
import pa.util.ItemUtils;
import pa.util.MiscUtils;

public class BlockStorage extends PABlock {

	public BlockStorage() {
		super(Material.field_151576_e);
		func_149711_c(2.0F);
		func_149752_b(10000.0F);
		func_149647_a(TabPA.instance);
		// The bounds are inset by one sixteenth on each horizontal side and stop at 0.875 of the
		// height.
		func_149676_a(0.0625f, 0f, 0.0625f, 0.9375f, 0.875f, 0.9375f);
	}

	@Override
	public String func_149739_a() {
		return "block.pa_storage";
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_149666_a(Item item, CreativeTabs tab, List list) {
		// Lists sixteen stacks with damage 0 to 15, the same range placement keeps through its %
		// 16 on color.
		for (int i = 0; i < 16; i++) list.add(new ItemStack(this, 1, i));
	}

	@Override
	public boolean func_149662_c() {
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	@Override
	public int func_149645_b() {
		return Config.storageRenderID;
	}

	@Override
	public boolean hasTileEntity(int meta) {
		return true;
	}

	@Override
	public TileMachine createTileEntity(World world, int meta) {
		// A tile exists only for meta 0, and func_149660_a returns 0 for every call; any other
		// meta or a null world yields no tile.
		if (world == null || meta != 0) return null;
		return new TileStorage();
	}

	@Override
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
		// Always empty; item output is produced in func_149749_a instead.
		return new ArrayList<ItemStack>();
	}

	@Override
	public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
		return 0;
	}

	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack stack) {

		ForgeDirection facing = EntityUtils.getEntityFacing(entity);
		TileEntity tile = world.func_147438_o(x, y, z);
		if (tile != null) {
			if (tile instanceof TileMachine) {
				TileMachine machine = (TileMachine) tile;
				// Color is the stack damage folded into 0 to 15, so damage 18 gives color 2.
				machine.setColor(stack.func_77960_j() % 16);
				machine.setFacing(facing);
				if (entity instanceof EntityPlayer) machine.setAccessLevel(((EntityPlayer) entity).func_70005_c_(), TileMachine.ACCESS_OPEN);
			}
			// When the stack has a tag, a tile rebuilt from it replaces the one just set up and
			// keeps its own saved color and access level; only the facing and the player's name
			// are applied again. Any exception here is swallowed and leaves whichever tile is
			// already in place.
			if (stack != null && stack.func_77942_o()) {
				try {
					TileEntity stored = TileEntity.func_145827_c(stack.func_77978_p());
					if (stored != null) world.func_147455_a(x, y, z, stored);
					TileMachine machine = (TileMachine) stored;
					machine.setFacing(facing);
					if (entity instanceof EntityPlayer) machine.setAccessLevel(((EntityPlayer) entity).func_70005_c_(), machine.getAccessLevel());
				} catch (Exception e) {}
			}
		}
		world.func_147471_g(x, y, z);
		world.func_147444_c(x, y, z, this);
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		// Handle wrenching
		if (player != null && (player.func_70093_af() || MiscUtils.isHoldingWrench(player))) return false;

		ItemStack heldStack = player.func_71045_bC();
		boolean access = false;
		TileEntity tile = world.func_147438_o(x, y, z);
		// Access is true only when the tile is a TileMachine and its owner equals the player's
		// func_70005_c_ value.
		access = tile instanceof TileMachine && ((TileMachine) tile).getOwner().equals(player.func_70005_c_());
		// The else below binds to the inner if, so the tier upgrade runs only for an owner holding
		// a non-null stack that is not Items.field_151100_aR.
		if (heldStack != null && access) if (heldStack.func_77973_b() == Items.field_151100_aR) {
			// When the color already equals the stack damage, nothing is consumed and the click
			// falls through to open the screen.
			if (((TileMachine) tile).getColor() != heldStack.func_77960_j()) {
				if (ProjectAlchemy.proxy.isSimulating(world)) {
					((TileMachine) tile).setColor(heldStack.func_77960_j());
					tile.func_145831_w().func_147452_c(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e,
					        tile.func_145838_q(), 2, ((TileMachine) tile).getColor());
				}
				// The item is used up on both sides, but the color change and its id-2 send happen
				// only when simulating.
				heldStack.field_77994_a--;
				return true;
			}
		} else if (heldStack.func_77973_b() == PAItems.resource && heldStack.func_77960_j() == 65 && tile instanceof TileStorage) {
			TileStorage storage = (TileStorage) tile;
			// The tier stops at 3; at that tier the item is kept and the click falls through to
			// the screen.
			if (storage.tier < 3) {
				heldStack.field_77994_a--;
				if (ProjectAlchemy.proxy.isSimulating(world)) {
					storage.setTier(storage.tier + 1);
					tile.func_145831_w().func_147452_c(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e,
					        tile.func_145838_q(), 1, storage.tier);
				}
				return true;
			}
		}

		// Server only
		if (!ProjectAlchemy.proxy.isSimulating(world)) return true;
		// Only TileStorage tiles open the screen, yet the click is still reported as handled.
		if (tile == null || !(tile instanceof TileStorage)) return true;
		// Open the GUI for the machine
		player.openGui(ProjectAlchemy.INSTANCE, Constants.GUI_STORAGE, world, x, y, z);
		return true;
	}

	// Rotates the block 90 degrees horizontally.
	@Override
	public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
		try {
			TileMachine machine = (TileMachine) world.func_147438_o(x, y, z);
			int facing = machine.getForgeFacing().ordinal();
			ForgeDirection facingForge = ForgeDirection.getOrientation(facing);
			// Cycles EAST, SOUTH, WEST, NORTH and back to EAST; UP, DOWN or UNKNOWN snap to NORTH.
			if (facingForge.equals(ForgeDirection.EAST)) facingForge = ForgeDirection.SOUTH;
			else if (facingForge.equals(ForgeDirection.SOUTH)) facingForge = ForgeDirection.WEST;
			else if (facingForge.equals(ForgeDirection.WEST)) facingForge = ForgeDirection.NORTH;
			else if (facingForge.equals(ForgeDirection.NORTH)) facingForge = ForgeDirection.EAST;
			else facingForge = ForgeDirection.NORTH;
			machine.setFacing(facingForge);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) {
		float hardness = super.func_149737_a(player, world, x, y, z);
		try {
			TileMachine machine = (TileMachine) world.func_147438_o(x, y, z);
			// A player who is not the owner gets a near-zero value when access is ACCESS_CLOSED;
			// everyone else gets the inherited value.
			if (machine.getAccessLevel() != TileMachine.ACCESS_CLOSED || player.func_70005_c_().equals(machine.getOwner())) return hardness;
			else return 0.000001f;
		} catch (Exception e) {
			return hardness;
		}
	}

	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
		// Runs only where proxy.isSimulating is true.
		if (world == null || !ProjectAlchemy.proxy.isSimulating(world)) return;
		TileEntity tile = world.func_147438_o(x, y, z);
		if (tile == null || !(tile instanceof TileMachine)) { return; }
		if (tile instanceof TileStorage) {
			TileStorage storage = (TileStorage) tile;
			ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
			// At tier 0 every stack spills. From tier 1 up, only stacks that
			// ItemUtils.isAllowedInPack rejects spill and the rest stay in the tile, so a tier 2
			// chest with one allowed and one rejected stack drops only the rejected one.
			boolean large = storage.tier >= 1;
			try {
				for (int i = 0; i < storage.func_70302_i_(); i++) {
					ItemStack invStack = storage.func_70301_a(i);
					if (invStack != null && (!large || !ItemUtils.isAllowedInPack(invStack))) {
						// Each slot is copied and cleared before anything is dropped, so spilled
						// stacks are no longer held by the tile.
						drops.add(invStack.func_77946_l());
						storage.func_70299_a(i, null);
					}
				}
			} catch (Exception e) {}
			try {
				for (ItemStack toDrop : drops) {
					ItemUtils.dropItem(toDrop, world, x, y, z);
				}
			} catch (Exception e) {}
		}
		// The drop stack is read before func_147475_p runs on the position, then dropped through
		// dropInvincibleItem with 6000.
		ItemStack toDrop = ((TileMachine) tile).getDropStack();
		world.func_147475_p(x, y, z);
		if (toDrop != null) {
			ItemUtils.dropInvincibleItem(toDrop, world, x, y, z, 6000);
		}
		return;
	}

	// Suppresses the default hit and destroy particles.
	@Override
	public boolean addHitEffects(World worldObj, MovingObjectPosition target, EffectRenderer effectRenderer) {
		return true;
	}

	@Override
	public boolean addDestroyEffects(World world, int x, int y, int z, int meta, EffectRenderer effectRenderer) {
		// Returning true here suppresses the destroy particles in the same way as addHitEffects.
		return true;
	}

	@Override
	public boolean func_149696_a(World world, int x, int y, int z, int action, int param) {
		TileEntity tile = world.func_147438_o(x, y, z);
		TileStorage storage = tile instanceof TileStorage ? (TileStorage) tile : null;
		// Action 0 sets numUsingPlayers, while 1 and 2 are the ids func_149727_a sends with the
		// tier and color. Unknown actions, or a tile that is not a TileStorage, return false.
		if (storage != null) switch (action) {
		case 0:
			storage.numUsingPlayers = param;
			return true;
		case 1:
			storage.setTier(param);
			return true;
		case 2:
			storage.setColor(param);
			return true;
		}
		return false;
	}

	@Override
	public ItemBlock getItemBlock() {
		return new ItemBlockStorage(this);
	}

}
