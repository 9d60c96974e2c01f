package pa.api.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Lookups for classes and members that may be missing (other mods' internals). Each gives null
 * instead of throwing, including for a null class. Members are searched public first, then
 * declared ones up the superclass chain, and made accessible.
 */
public class ReflectionHelper
{
	public static Class getClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (Throwable e)
		{
			return null;
		}
	}

	public static Method getMethod(Class cls, String name, Class... params)
	{
		if (cls == null || name == null)
			return null;

		try
		{
			return cls.getMethod(name, params);
		}
		catch (Throwable e) {}

		for (Class c = cls; c != null; c = c.getSuperclass())
		{
			try
			{
				Method method = c.getDeclaredMethod(name, params);
				method.setAccessible(true);
				return method;
			}
			catch (Throwable e) {}
		}

		return null;
	}

	public static Field getField(Class cls, String name)
	{
		if (cls == null || name == null)
			return null;

		try
		{
			return cls.getField(name);
		}
		catch (Throwable e) {}

		for (Class c = cls; c != null; c = c.getSuperclass())
		{
			try
			{
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}
			catch (Throwable e) {}
		}

		return null;
	}
}
