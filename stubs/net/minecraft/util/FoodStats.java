// Stand-in for the game's FoodStats, written from the mod's callers.
package net.minecraft.util;

public class FoodStats {

	private int foodLevel = 20;
	private float saturation = 5.0F;
	private float exhaustion;

	public void func_75122_a(int food, float saturationModifier)
	{
		foodLevel = Math.min(food + foodLevel, 20);
		saturation = Math.min(saturation + food * saturationModifier * 2.0F, foodLevel);
	}

	public boolean func_75121_c()
	{
		return foodLevel < 20;
	}

	public void func_75113_a(float amount)
	{
		exhaustion = Math.min(exhaustion + amount, 40.0F);
		// Drains here at once; the game drains 4 at most once a tick.
		while (exhaustion >= 4.0F)
		{
			exhaustion -= 4.0F;
			if (saturation > 0)
				saturation = Math.max(saturation - 1.0F, 0);
			else
				foodLevel = Math.max(foodLevel - 1, 0);
		}
	}
}
