// Stand-in for the game's TextureMap, written from the mod's callers.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

/** Hands out one whole-texture icon per registered name; the host passes it to the icon hooks. */
public class TextureMap implements IIconRegister {

	public static final ResourceLocation field_110575_b = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
	public static final ResourceLocation field_110576_c = new ResourceLocation("minecraft", "textures/atlas/items.png");

	public final Map<String, IIcon> icons = new LinkedHashMap<String, IIcon>();

	public IIcon func_94245_a(String name) {
		IIcon icon = icons.get(name);
		if (icon == null) {
			icon = new Icon(name);
			icons.put(name, icon);
		}
		return icon;
	}

	private static class Icon implements IIcon {

		private final String name;

		Icon(String name) {
			this.name = name;
		}

		public float func_94209_e() {
			return 0F;
		}

		public float func_94212_f() {
			return 1F;
		}

		public float func_94206_g() {
			return 0F;
		}

		public float func_94210_h() {
			return 1F;
		}

		public String toString() {
			return name;
		}
	}
}
