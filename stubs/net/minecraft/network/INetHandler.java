// Stand-in for the game's INetHandler, written from the mod's callers.
package net.minecraft.network;

public interface INetHandler {
}
