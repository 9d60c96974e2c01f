// Stand-in for FML's Side, written from the mod's callers.
package cpw.mods.fml.relauncher;

public enum Side {
	CLIENT, SERVER
}
