// Stand-in for the game's ModelCow, written from the mod's callers.
package net.minecraft.client.model;

public class ModelCow extends ModelBase {

}
