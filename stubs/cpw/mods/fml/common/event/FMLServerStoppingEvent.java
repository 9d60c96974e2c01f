// Stand-in for FML's FMLServerStoppingEvent, written from the mod's callers.
package cpw.mods.fml.common.event;

public class FMLServerStoppingEvent {
}
