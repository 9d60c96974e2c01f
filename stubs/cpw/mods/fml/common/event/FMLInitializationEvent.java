// Stand-in for FML's FMLInitializationEvent, written from the mod's callers.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
