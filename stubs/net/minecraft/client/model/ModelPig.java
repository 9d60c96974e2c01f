// Stand-in for the game's ModelPig, written from the mod's callers.
package net.minecraft.client.model;

public class ModelPig extends ModelBase {

}
