// Stand-in for Inventory Tweaks' ChestContainer, written from the mod's callers.
package invtweaks.api.container;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a container whose slots sort like a chest with rows of rowSize. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ChestContainer {

	int rowSize();

}
