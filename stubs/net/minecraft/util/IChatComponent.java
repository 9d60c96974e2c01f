// Stand-in for the game's IChatComponent, written from the mod's callers.
package net.minecraft.util;

public interface IChatComponent {

}
