// Stand-in for the game's KeyBinding, written from the mod's callers.
package net.minecraft.client.settings;

public class KeyBinding {

	private String description;
	private int keyCode;
	private boolean down;
	private int presses;

	public KeyBinding(String description, int keyCode, String category) {
		this.description = description;
		this.keyCode = keyCode;
	}

	/** Consumes one press; true while presses were pending. */
	public boolean func_151468_f() {
		if (presses == 0) return false;
		presses--;
		return true;
	}

	public boolean func_151470_d() {
		return down;
	}

	public String func_151464_g() {
		return description;
	}

	public int func_151463_i() {
		return keyCode;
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
