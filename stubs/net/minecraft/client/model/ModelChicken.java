// Stand-in for the game's ModelChicken, written from the mod's callers.
package net.minecraft.client.model;

public class ModelChicken extends ModelBase {

}
