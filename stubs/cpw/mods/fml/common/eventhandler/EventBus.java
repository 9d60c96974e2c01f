// Stand-in for FML's EventBus, written from the mod's callers.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

	private final List<Object> targets = new ArrayList<Object>();
	private final List<Method> methods = new ArrayList<Method>();

	public void register(Object target) {
		for (Object t : targets) if (t == target) return;
		for (Method m : target.getClass().getMethods()) {
			// A method with the wrong parameters is skipped silently, where FML throws
			// IllegalArgumentException.
			if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes().length == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				m.setAccessible(true);
				targets.add(target);
				methods.add(m);
			}
		}
	}

	/** Calls every listener whose parameter takes the event, in register order; true if canceled. */
	public boolean post(Event event) {
		// Listeners run without priorities, and a canceled event reaches no later listener, where
		// FML still calls those marked receiveCanceled.
		for (int i = 0; i < methods.size() && !event.isCanceled(); i++) {
			Method m = methods.get(i);
			if (!m.getParameterTypes()[0].isInstance(event)) continue;
			try {
				m.invoke(targets.get(i), event);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) throw (RuntimeException) cause;
				if (cause instanceof Error) throw (Error) cause;
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return event.isCanceled();
	}
}
