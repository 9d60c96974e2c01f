// Stand-in for the game's NetworkManager, written from the mod's callers.
package net.minecraft.network;

public class NetworkManager {
}
