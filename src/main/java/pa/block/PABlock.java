/*
 * Abstract base for the mod's blocks that requires each one to supply the ItemBlock used as its
 * item form.
 */
package pa.block;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

public abstract class PABlock extends Block {

    protected PABlock(Material mat) {
		super(mat);
	}
    
    /**
     * BlockStorage answers with a new ItemBlockStorage.
     */
    public abstract ItemBlock getItemBlock();

}
