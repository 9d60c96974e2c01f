/*
 * Consumable that grants the leaf powerup through EntityUtils.giveLeaf, only on the side where the
 * world is simulated.
 */
package pa.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import pa.data.IconDirectory;
import pa.main.ProjectAlchemy;
import pa.util.EntityUtils;

/**
 * The leaf that leaves drop now and then. Using it gives a player without a leaf the leaf powerup.
 */
public class ItemPowerup extends PAItem {

	public ItemPowerup() {
		this.setUnlocalizedName("pa_leaf");
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		// A player who already has a leaf keeps the item; otherwise one item is used up on both
		// sides, while the grant itself happens only on the simulating side.
		if (EntityUtils.hasLeaf(player))
			return stack;
		if (ProjectAlchemy.proxy.isSimulating(world))
			EntityUtils.giveLeaf(player);
		stack.field_77994_a--;
		return stack;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister reggie) {
		IconDirectory.leaf = reggie.func_94245_a("project_alchemy:leaf");
		this.field_77791_bV = IconDirectory.leaf;
	}
}
