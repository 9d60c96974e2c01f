// Stand-in for the game's GameSettings, written from the mod's callers.
package net.minecraft.client.settings;

public class GameSettings {

}
