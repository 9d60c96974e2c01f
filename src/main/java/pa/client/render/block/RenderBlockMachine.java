/*
 * Draws blocks registered under Config.machineRenderID: world rendering delegates to the standard
 * renderer, while inventory rendering draws the block and then applies a GL rotation and
 * translation.
 */
package pa.client.render.block;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.IBlockAccess;

import org.lwjgl.opengl.GL11;

import pa.main.Config;

public class RenderBlockMachine implements ISimpleBlockRenderingHandler {

    public RenderBlockMachine() {
    }

    @Override
    public void renderInventoryBlock(Block block, int meta, int modelID, RenderBlocks renderer) {
        block.func_149683_g();

        renderer.func_147775_a(block);

        GL11.glRotatef(90F, 0F, 1F, 0F);
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
    }

    @Override
    public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) {
        // Any exception while drawing in the world is swallowed and reported as nothing drawn.
        try {
            return renderer.func_147784_q(block, x, y, z);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean shouldRender3DInInventory(int modelId) {
        return true;
    }

    @Override
    public int getRenderId() {
        return Config.machineRenderID;
    }
}
