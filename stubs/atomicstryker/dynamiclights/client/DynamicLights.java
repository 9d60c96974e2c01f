// Stand-in for Dynamic Lights' DynamicLights, written from the mod's callers (reached by method name).
package atomicstryker.dynamiclights.client;

import java.util.ArrayList;
import java.util.List;

public class DynamicLights {

	/** The sources that light the world around their entity now. */
	public static final List<IDynamicLightSource> sources = new ArrayList<IDynamicLightSource>();

	public static void addLightSource(IDynamicLightSource source) {
		if (!sources.contains(source)) sources.add(source);
	}

	public static void removeLightSource(IDynamicLightSource source) {
		sources.remove(source);
	}

}
