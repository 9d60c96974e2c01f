package pa.api.alchemy;

import net.minecraft.potion.PotionEffect;

/**
 * One chemical element. PeriodicTable holds the only instances, so elements compare by identity.
 */
public class Element
{
	private String name;
	private String symbol;
	private int number;
	private float atomicWeight;
	private int color;
	private int level;
	private String description;
	private PotionEffect potionEffect;

	public Element(String name, String symbol, int number, float atomicWeight, int color, int level)
	{
		this.name = name;
		this.symbol = symbol;
		this.number = number;
		this.atomicWeight = atomicWeight;
		this.color = color;
		this.level = level;
	}

	public String getName()
	{
		return this.name;
	}

	public int getNumber()
	{
		return this.number;
	}

	public float getAtomicWeight()
	{
		return this.atomicWeight;
	}

	/**
	 * ARGB, alpha in the top byte.
	 */
	public int getColor()
	{
		return this.color;
	}

	public int getLevel()
	{
		return this.level;
	}

	public void addDescription(String description)
	{
		this.description = description;
	}

	/**
	 * The stored effect is a template: drinkers get a new effect built from its id, duration and
	 * amplifier.
	 */
	public void addPotionEffect(PotionEffect effect)
	{
		this.potionEffect = effect;
	}

	public PotionEffect getPotionEffect()
	{
		return this.potionEffect;
	}
}
