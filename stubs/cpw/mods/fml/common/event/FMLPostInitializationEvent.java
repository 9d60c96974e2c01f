// Stand-in for FML's FMLPostInitializationEvent, written from the mod's callers.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent {
}
