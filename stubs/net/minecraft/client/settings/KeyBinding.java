// Stand-in for the game's KeyBinding, written from the mod's callers.
package net.minecraft.client.settings;

public class KeyBinding {

	private String description;
	private boolean down;
	private int presses;

	public KeyBinding(String description, int keyCode, String category) {
		this.description = description;
	}

	/** Consumes one press; true while presses were pending. */
	public boolean func_151468_f() {
		if (presses == 0) return false;
		presses--;
		return true;
	}

	public String func_151464_g() {
		return description;
	}

	/** Host: the key goes down (counts one press). */
	public void press() {
		down = true;
		presses++;
	}

	/** Host: the key goes up. */
	public void release() {
		down = false;
	}
}
