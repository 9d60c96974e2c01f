// Stand-in for the game's EffectRenderer, written from the mod's callers.
package net.minecraft.client.particle;

public class EffectRenderer {

}
