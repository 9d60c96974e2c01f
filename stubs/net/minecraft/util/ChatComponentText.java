// Stand-in for the game's ChatComponentText, written from the mod's callers.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {

	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	public String toString() {
		return text;
	}

}
