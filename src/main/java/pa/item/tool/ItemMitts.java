package pa.item.tool;

import pa.item.PAItem;

/**
 * Mitts, crafted from cobblestone, leather and iron and registered on their own by PluginMaster.
 */
public class ItemMitts extends PAItem {

	public ItemMitts() {
		this.func_77625_d(1);
		this.setUnlocalizedName("pa_mitts");
	}
}
