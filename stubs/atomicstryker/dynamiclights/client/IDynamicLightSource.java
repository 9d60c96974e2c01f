// Stand-in for Dynamic Lights' IDynamicLightSource, written from the mod's callers.
package atomicstryker.dynamiclights.client;

import net.minecraft.entity.Entity;

public interface IDynamicLightSource {

	Entity getAttachmentEntity();

	int getLightLevel();

}
