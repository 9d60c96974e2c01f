/*
 * Releases a captured mob by rebuilding it from the stack's tag with EntityList and placing it
 * beside the clicked block, then returns an empty force flask to the player. When dropped,
 * createEntity replaces the item entity with an EntityBottle that keeps the drop's position and
 * motion. The display name adds the tag's "id" string in brackets.
 */
package pa.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import pa.data.PAItems;
import pa.entity.EntityBottle;
import pa.main.ProjectAlchemy;
import pa.util.ItemUtils;
import pa.util.MiscUtils;

/**
 * A mob caught in a flask (EntityUtils.bottleEntity), its saved data in the stack's tag. Using it
 * on a block lets the mob out against the clicked face and gives the empty flask back. Dropped,
 * it becomes an EntityBottle.
 */
public class ItemEntityBottle extends PAItem {

	/**
	 * Block offsets indexed by the clicked side: 0 is -y, 1 is +y, 2 is -z, 3 is +z, 4 is -x, 5 is
	 * +x.
	 */
	private static final int[][] OFFSETS = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };

	public ItemEntityBottle() {
		this.setUnlocalizedName("pa_entity_bottle");
	}

	@Override
	public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		// Returns false without spawning when the world is not simulated, the stack has no tag, or
		// the side would index outside OFFSETS.
		if (!ProjectAlchemy.proxy.isSimulating(world) || !stack.func_77942_o() || side < 0 || side > 5)
			return false;
		Entity entity = EntityList.func_75615_a(stack.func_77978_p(), world);
		if (entity == null)
			return false;
		// Adding 0.5 to x and z centres the mob on the target block, y stays on its floor, and the
		// saved yaw and pitch are kept; side 1 on (10, 64, 3) places it at (10.5, 65, 3.5).
		entity.func_70080_a(x + OFFSETS[side][0] + 0.5D, y + OFFSETS[side][1], z + OFFSETS[side][2] + 0.5D, entity.field_70177_z, entity.field_70125_A);
		world.func_72838_d(entity);
		world.func_72956_a(entity, "project_alchemy:swipe", 2F, MiscUtils.randomPitch());
		stack.field_77994_a--;
		ItemStack flask = new ItemStack(PAItems.forceFlask, 1, ItemFlask.EMPTY_META);
		// When this was the last bottle the flask takes the held slot directly; otherwise it goes
		// into the inventory, or is dropped at the player when the inventory has no room.
		if (stack.field_77994_a <= 0)
			player.func_70062_b(0, flask);
		else if (!player.field_71071_by.func_70441_a(flask))
			ItemUtils.dropItem(flask, world, player.field_70165_t, player.field_70163_u, player.field_70161_v);
		return true;
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		if (stack.func_77942_o())
			return super.func_77653_i(stack) + " (" + stack.func_77978_p().func_74779_i("id") + ")";
		return super.func_77653_i(stack);
	}

	@Override
	public boolean hasCustomEntity(ItemStack stack) {
		return true;
	}

	@Override
	public Entity createEntity(World world, Entity location, ItemStack stack) {
		EntityBottle bottle = new EntityBottle(world, location.field_70165_t, location.field_70163_u, location.field_70161_v, stack);
		bottle.field_70159_w = location.field_70159_w;
		bottle.field_70181_x = location.field_70181_x;
		bottle.field_70179_y = location.field_70179_y;
		return bottle;
	}
}
