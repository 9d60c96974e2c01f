/*
 * Exposes a living entity as a light source for the Dynamic Lights mod, which is reached only
 * through reflection. loadReflection resolves the mod's addLightSource and removeLightSource
 * methods once into static fields, and add and remove then pass this object to them. The mod
 * queries getLightLevel, which returns full light 15 only while isValid finds the entity holding
 * an active saber, and 0 otherwise.
 */
package pa.main.integration;

import atomicstryker.dynamiclights.client.IDynamicLightSource;

import java.lang.reflect.Method;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

import pa.api.util.ReflectionHelper;
import pa.item.tool.ItemSaber;
import pa.util.debug.DebugUtils;

public class SaberLightSource implements IDynamicLightSource
{
    private static Class lightClass;

    private static Method addMethod;
    private static Method removeMethod;
    public EntityLivingBase entity;

    /**
     * Set even when the lookup throws, so the reflective lookup is attempted at most once per run.
     */
    private static boolean loaded = false;

    /**
     * Guards add so that an instance is passed to addLightSource once; it is set after the call
     * whether or not the call succeeded.
     */
    private boolean added = false;

    public static void loadReflection()
    {
        if (!loaded)
        {
            try
            {
                lightClass = ReflectionHelper.getClass("atomicstryker.dynamiclights.client.DynamicLights");
                Method methods[] = lightClass.getDeclaredMethods();
                // Methods are matched by name alone; if several share a name, the last one seen is
                // kept.
                for (Method method : methods)
                {
                    if (method == null || method.getName() == null)
                    {
                        continue;
                    }
                    if (method.getName().equals("addLightSource"))
                    {
                        addMethod = method;
                    }
                    if (method.getName().equals("removeLightSource"))
                    {
                        removeMethod = method;
                    }
                }
            }
            catch (Exception e)
            {
                DebugUtils.printError(e);
            }

            loaded = true;
        }
    }

    public SaberLightSource(EntityLivingBase entity)
    {
        this.entity = entity;
    }

    @Override
    public Entity getAttachmentEntity()
    {
        return entity;
    }

    @Override
    public int getLightLevel()
    {
        return isValid() ? 15 : 0;
    }

    public boolean isValid()
    {
        try
        {
            ItemStack heldStack = entity.func_70694_bm();
            // The checks run in order: a held stack exists, its func_77973_b result is an
            // ItemSaber, func_77942_o is true, and the func_77978_p tag has the boolean active
            // set. Short-circuiting means a stack that fails an earlier check never reaches the
            // tag read.
            if (heldStack == null || !(heldStack.func_77973_b() instanceof ItemSaber) || !heldStack.func_77942_o() || !heldStack.func_77978_p().func_74767_n("active"))
            {
                return false;
            }
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public boolean add()
    {
        if (!added)
        {
            try
            {
                // If loadReflection never ran or found nothing, addMethod is null and the
                // resulting exception is only logged.
                addMethod.invoke(null, this);
            }
            catch (Exception e)
            {
                DebugUtils.printError(e);
            }
            added = true;
            return true;
        }
        return false;
    }

    public boolean remove()
    {
        // Unlike add, remove has no guard; it returns false only when the reflective call throws.
        try
        {
            removeMethod.invoke(null, this);
            return true;
        }
        catch (Exception e)
        {
            DebugUtils.printError(e);
            return false;
        }
    }
}
