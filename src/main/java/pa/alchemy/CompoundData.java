/*
 * Defines a fixed set of compounds as shared static instances, each holding a formula that maps
 * element names to atom counts, and turns a formula into weight shares. The static initializer
 * first gives the static fields instances by reflection and then chains add calls to record each
 * formula, so the compounds are filled before other code reads them. These instances are shared
 * and mutable, so an add on one changes it for every reader. getPercent uses atomic weights from
 * PeriodicTable to get one element's mass fraction, getIngredients scales those fractions by a
 * total weight, and addIngredients adds the scaled amounts, times an efficiency, into a map the
 * caller owns.
 */
package pa.alchemy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;

public class CompoundData 
{
	public static CompoundData water;
	public static CompoundData mushroom;
	public static CompoundData bandAid;
	public static CompoundData quartz;
	public static CompoundData coal;
	public static CompoundData gunpowder;
	public static CompoundData cotton;
	public static CompoundData obsidian;
	public static CompoundData clay;
	public static CompoundData lapiz;
	public static CompoundData bone;
	public static CompoundData glowstone;
	public static CompoundData netherrack;
	public static CompoundData netherbrick;
	public static CompoundData emerald;
	public static CompoundData ender;
	public static CompoundData cocoa;
	public static CompoundData wheat;
	public static CompoundData egg;
	public static CompoundData meat;
	public static CompoundData fish;
	public static CompoundData milk;
	public static CompoundData coffee;
	public static CompoundData hops;
	public static CompoundData wax;
	public static CompoundData oil;
	public static CompoundData fuel;
	public static CompoundData redstone;
	public static CompoundData leather;
	public static CompoundData sugar;
	public static CompoundData wood;
	public static CompoundData sand;
	public static CompoundData stone;
	public static CompoundData gravel;
	public static CompoundData feather;
	public static CompoundData dirt;
	public static CompoundData plant;
	public static CompoundData rubber;
	public static CompoundData steel;
	public static CompoundData lava;
	public static CompoundData human;
	public static CompoundData shit;
	
	static {
		 Field[] fields;
         try {
                 // Give every static compound field its own fresh instance via reflection
                 fields = CompoundData.class.getDeclaredFields();
                 // The class declares no constructor, so this finds the implicit public
                 // no-argument one.
                 Constructor constructor = CompoundData.class.getConstructor();
                 for (Field field : fields) 
                 {
                	 // A null target is used because these are static fields. Any exception here
                	 // ends the loop and is dropped by the empty catch, so fields the loop has not
                	 // reached keep their null value.
                	 field.set(null, constructor.newInstance());
                 }
         } catch (Exception ex) {}
         
         // Formulas are recorded only after the reflection loop. Any compound field still null at
         // this point makes the add call throw, and class initialisation fails.
         water.add("Hydrogen", 4).add("Oxygen", 1);
         human.add("Oxygen", 1).add("Carbon",1).add("Hydrogen", 1).add("Nitrogen", 1).add("Calcium", 1).add("Phosphorus", 1);
         mushroom.add("Carbon", 12).add("Hydrogen", 17).add("Nitrogen", 2).add("Oxygen", 2).add("Phosphorus", 1);
         bandAid.add("Calcium", 1).add("Sulfur", 1).add("Oxygen", 2).add("Hydrogen", 2);
         cotton.add("Carbon", 6).add("Hydrogen", 10).add("Oxygen", 2);
         redstone.add("Silicon", 6).add("Lithium", 8).add("Tin", 1);
         leather.add("Carbon", 3).add("Oxygen", 1).add("Nitrogen", 2);
         sugar.add("Carbon", 12).add("Oxygen", 6).add("Hydrogen", 22);
         wood.add("Carbon", 24).add("Oxygen", 8).add("Hydrogen", 20).add("Nitrogen", 4).add("Phosphorus", 1);
         sand.add("Silicon", 16).add("Oxygen", 24).add("Copper", 1);
         stone.add("Silicon", 16).add("Oxygen", 24).add("Potassium", 2).add("Iron", 1);
         gravel.add("Silicon", 16).add("Oxygen", 24).add("Sodium", 4).add("Manganese", 2);
         feather.add("Carbon", 12).add("Oxygen", 6).add("Hydrogen", 16).add("Sulfur", 1);
         dirt.add("Carbon", 12).add("Oxygen", 6).add("Hydrogen", 16).add("Phosphorus", 1);
         plant.add("Carbon", 6).add("Oxygen", 6).add("Nitrogen", 4).add("Magnesium", 2);
         rubber.add("Carbon", 4).add("Hydrogen", 24);
         obsidian.add("Silicon", 2).add("Oxygen", 4).add("Magnesium", 1).add("Iron", 1).add("Sulfur", 1);
         clay.add("Hydrogen", 32).add("Oxygen", 2).add("Silicon", 1).add("Aluminium", 1);
         lapiz.add("Silicon", 2).add("Oxygen", 4).add("Aluminium", 1).add("Sodium", 1);
         quartz.add("Silicon", 4).add("Oxygen", 8).add("Nickel", 2).add("Beryllium", 1);
         cocoa.add("Carbon", 4).add("Oxygen", 4).add("Nitrogen", 1).add("Hydrogen", 2);
         bone.add("Calcium", 10).add("Phosphorus", 6).add("Oxygen", 13).add("Hydrogen", 2);
         wheat.add("Carbon", 4).add("Oxygen", 6).add("Phosphorus", 1).add("Potassium", 1);
         egg.add("Carbon", 4).add("Oxygen", 2).add("Nitrogen", 2).add("Calcium", 1).add("Magnesium", 1);
         coal.add("Carbon", 16).add("Oxygen", 2).add("Nitrogen", 2).add("Sulfur", 1);
         gunpowder.add("Oxygen", 12).add("Nitrogen", 4).add("Potassium", 4).add("Carbon",3).add("Sulfur", 1);
         glowstone.add("Sulfur", 1).add("Phosphorus", 2).add("Neon", 4).add("Nitrogen", 2);
         netherrack.add("Sulfur", 2).add("Phosphorus", 2).add("Nitrogen", 1).add("Calcium", 1);
         netherbrick.add("Sulfur", 8).add("Phosphorus", 8).add("Oxygen", 16).add("Carbon",8).add("Lead", 1);
         meat.add("Carbon", 8).add("Oxygen", 4).add("Hydrogen", 8).add("Nitrogen", 2).add("Potassium", 1);
         fish.add("Carbon", 16).add("Oxygen", 8).add("Nitrogen", 4).add("Mercury", 1);
         steel.add("Iron", 6).add("Manganese", 1);
         lava.add("Oxygen", 4).add("Silicon", 2).add("Iron", 1).add("Sodium",1).add("Aluminium", 1);
         emerald.add("Beryllium", 3).add("Aluminium", 2).add("Silicon", 6).add("Oxygen", 18);
         ender.add("Lead", 1).add("Oxygen", 4).add("Silicon", 2).add("Carbon",4).add("Hydrogen", 8);
         milk.add("Hydrogen", 8).add("Oxygen", 4).add("Calcium", 2).add("Magnesium",1);
         shit.add("Nitrogen", 3).add("Phosphorus", 3).add("Potassium", 2).add("Sulfur", 1);
         coffee.add("Carbon", 3).add("Oxygen", 2).add("Nitrogen", 4).add("Hydrogen", 9).add("Potassium", 4);
         hops.add("Carbon", 3).add("Oxygen", 2).add("Hydrogen", 8).add("Phosphorus", 4);
         wax.add("Carbon", 46).add("Hydrogen", 92).add("Oxygen", 2);
         oil.add("Carbon", 16).add("Hydrogen", 16).add("Sulfur", 1).add("Nitrogen", 1);
	}
	
	/**
	 * Maps an element name to its atom count in one formula unit. The keys must be names that
	 * PeriodicTable.getElement can resolve, because getPercent looks each one up.
	 */
	protected HashMap<String, Integer> atoms = new HashMap<String, Integer>();
	
	/**
	 * Adding a name a second time replaces its count rather than summing it. Returning this lets
	 * the static initializer chain the calls.
	 */
	public CompoundData add(String name, int amount)
	{
		atoms.put(name, new Integer(amount));
		return this;
	}
	/**
	 * Works out the element's share of the compound's total mass as a fraction from 0 to 1. The
	 * sum is rebuilt on every call, so getIngredients pays for one full pass per element.
	 */
	public float getPercent(String name)
	{
		float sum = 0;
		float percent = 0;
		String key = null;
		Iterator it = atoms.keySet().iterator();
		while(it.hasNext())
		{
			key = (String)it.next();
			Integer i = atoms.get(key);
			if(i != null)
			{
				// Any exception from a lookup in this loop is outside the try and reaches the
				// caller.
				sum += PeriodicTable.getElement(key).getAtomicWeight()*i.intValue();
			}
		}
		try
		{
			key = name;
			// Worked example: if the table gave Hydrogen 1 and Oxygen 16, water's sum is 4*1 +
			// 1*16 = 20, and getPercent("Oxygen") returns 16/20 = 0.8.
			percent = PeriodicTable.getElement(key).getAtomicWeight() * atoms.get(name).intValue() / sum;
		}
		catch (Exception ex)
		{
			// An element not in the formula makes atoms.get return null, so intValue throws and
			// the result is 0 rather than an error.
			return 0;
		}
		return percent;
	}
	/**
	 * Returns a new map from each element to totalWeight times its mass fraction. Elements whose
	 * fraction is 0 or less are left out. With the weights above, water at 10 gives Oxygen 8 and
	 * Hydrogen 2.
	 */
	public HashMap<String, Float> getIngredients(float totalWeight)
	{
		HashMap<String, Float> ingredients = new HashMap<String, Float>();
		Iterator it = atoms.keySet().iterator();
		String key = null;
		while(it.hasNext())
		{
			key = (String)it.next();
			float percent = getPercent(key);
			if(percent > 0)
			{
				ingredients.put(key, totalWeight * percent);
			}
		}
		return ingredients;
	}
	/**
	 * Adds to toAdd in place and returns nothing. A null map or an efficiency of 0 or less makes
	 * the call do nothing.
	 */
	public void addIngredients(HashMap<String, Float> toAdd, float weight, float efficiency)
	{
		if(toAdd == null || efficiency <= 0)
			return;
		HashMap<String, Float> ingredients = getIngredients(weight);
		Iterator<String> it = ingredients.keySet().iterator();
		while(it.hasNext())
		{
			String key = it.next();
			if(ingredients.get(key) == null)
				continue;
			float v = 0;
			if(toAdd.get(key) != null)
				v = toAdd.get(key).floatValue();
			// Amounts are summed with what the map already holds. With the weights above, if toAdd
			// holds Oxygen 1, water at weight 10 and efficiency 0.5 leaves Oxygen at 1 + 8*0.5 = 5
			// and adds Hydrogen at 2*0.5 = 1.
			toAdd.put(key, v + ingredients.get(key).floatValue()*efficiency);
		}
	}
}
