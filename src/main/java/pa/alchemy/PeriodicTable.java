/*
 * Defines a fixed catalogue of chemical elements as public static final Element constants. Each
 * one is built from a name, symbol, atomic number, mass, one of the shared color constants and a
 * trailing 1. A static block then gives every element a description and gives some of them a
 * potion effect. The lookup methods all use reflection over this class's own fields, so declaring
 * another Element field is enough to make it visible to counting, lookup by name or number, and
 * the usable list. The JVM finishes class initialization before any of these static methods runs,
 * so lookups always see fully built elements.
 */
package pa.alchemy;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

import pa.api.alchemy.Element;

public class PeriodicTable
{
	/**
	 * Color constants that are passed as the fifth constructor argument below. Several elements
	 * share the same constant; for example, PINK is used by most of the transition metals. GREEN
	 * is the only constant whose top byte is 0xb0 rather than 0xff.
	 */
	protected static final int GREEN	= 0xb048ff48;
	protected static final int METALLOID = 0xff93e4a1;
	protected static final int FOREST_GREEN	= 0xffa9e2d4;
	protected static final int BLUE		= 0xff8ed4ff;
	protected static final int ORANGE	= 0xffffd455;
	protected static final int YELLOW	= 0xffffff65;
	protected static final int PINK		= 0xffe4c9c9;
	protected static final int CYAN		= 0xffa8e2d3;
	protected static final int RED		= 0xffff0000;
	protected static final int BLACK	= 0xff000000;
	protected static final int WHITE	= 0xffffffff;
	protected static final int GRAY		= 0xffb0b0b0;
	protected static final int MAGENTA	= 0xff751da7;
	protected static final int CERULEAN	= 0xff2080ca;
	protected static final int VOMIT 	= 0xffb79b18;
	protected static final int PUMPKIN	= 0xffc8842d;
	protected static final int VIOLET	= 0xff235e84;
	protected static final int FECES	= 0xff6a4c34;
	protected static final int IRON		= 0xffbd9981;
	protected static final int LIGHT_GRAY = 0xffd8d8d8;

	/**
	 * Each element field is public, static, final and typed exactly as Element. getElementCount
	 * and getElementByNumber need that exact type to find it, and getElement and getUsableElements
	 * also need it to be public. The Java field name is the key that getElement looks up, so
	 * renaming a field changes which string finds it.
	 */
	public static final Element Hydrogen = new Element("Hydrogen", "H", 1, 1.00F, FOREST_GREEN, 1);
	public static final Element Helium = new Element("Helium", "He", 2, 4.00F, BLUE, 1);
	public static final Element Lithium = new Element("Lithium", "Li", 3, 6.94F, ORANGE, 1);
	public static final Element Beryllium = new Element("Beryllium", "Be", 4, 9.01F, YELLOW, 1);
	public static final Element Boron = new Element("Boron", "B", 5, 10.81F, METALLOID, 1);
	public static final Element Carbon = new Element("Carbon", "C", 6, 12.01F, BLACK, 1);
	public static final Element Nitrogen = new Element("Nitrogen", "N", 7, 14.00F, RED, 1);
	public static final Element Oxygen = new Element("Oxygen", "O", 8, 15.99F, WHITE, 1);
	public static final Element Fluorine = new Element("Fluorine", "F", 9, 18.99F, CYAN, 1);
	public static final Element Neon = new Element("Neon", "Ne", 10, 20.18F, BLUE, 1);
	public static final Element Sodium = new Element("Sodium", "Na", 11, 22.99F, GRAY, 1);
	public static final Element Magnesium = new Element("Magnesium", "Mg", 12, 24.30F, YELLOW, 1);
	public static final Element Aluminium = new Element("Aluminium", "Al", 13, 26.98F, CYAN, 1);
	public static final Element Silicon = new Element("Silicon", "Si", 14, 28.08F, METALLOID, 1);
	public static final Element Phosphorus = new Element("Phosphorus", "P", 15, 30.97F, GREEN, 1);
	public static final Element Sulfur = new Element("Sulfur", "S", 16, 32.06F, ORANGE, 1);
	public static final Element Chlorine = new Element("Chlorine", "Cl", 17, 35.45F, CYAN, 1);
	public static final Element Argon = new Element("Argon", "Ar", 18, 39.95F, BLUE, 1);
	public static final Element Potassium = new Element("Potassium", "K", 19, 39.09F, PUMPKIN, 1);
	public static final Element Calcium = new Element("Calcium", "Ca", 20, 40.08F, WHITE, 1);
	public static final Element Scandium = new Element("Scandium", "Sc", 21, 44.95F, PINK, 1);
	public static final Element Titanium = new Element("Titanium", "Ti", 22, 47.87F, PINK, 1);
	public static final Element Vanadium = new Element("Vanadium", "V", 23, 50.94F, PINK, 1);
	public static final Element Chromium = new Element("Chromium", "Cr", 24, 51.99F, PINK, 1);
	public static final Element Manganese = new Element("Manganese", "Mn", 25, 54.93F, LIGHT_GRAY, 1);
	public static final Element Iron = new Element("Iron", "Fe", 26, 55.84F, IRON, 1);
	public static final Element Cobalt = new Element("Cobalt", "Co", 27, 58.93F, BLUE, 1);
	public static final Element Nickel = new Element("Nickel", "Ni", 28, 58.69F, VOMIT, 1);
	public static final Element Copper = new Element("Copper", "Cu", 29, 63.54F, RED, 1);
	public static final Element Zinc = new Element("Zinc", "Zn", 30, 65.38F, PINK, 1);
	public static final Element Gallium = new Element("Gallium", "Ga", 31, 69.72F, FOREST_GREEN, 1);
	public static final Element Germanium = new Element("Germanium", "Ge", 32, 72.63F, METALLOID, 1);
	public static final Element Arsenic = new Element("Arsenic", "As", 33, 74.92F, VIOLET, 1);
	public static final Element Selenium = new Element("Selenium", "Se", 34, 78.97F, GREEN, 1);
	public static final Element Bromine = new Element("Bromine", "Br", 35, 79.90F, CYAN, 1);
	public static final Element Krypton = new Element("Krypton", "Kr", 36, 83.79F, BLUE, 1);
	public static final Element Rubidium = new Element("Rubidium", "Rb", 37, 85.47F, ORANGE, 1);
	public static final Element Strontium = new Element("Strontium", "Sr", 38, 87.62F, YELLOW, 1);
	public static final Element Yttrium = new Element("Yttrium", "Y", 39, 88.90F, PINK, 1);
	public static final Element Zirconium = new Element("Zirconium", "Zr", 40, 91.22F, PINK, 1);
	public static final Element Niobium = new Element("Niobium", "Nb", 41, 92.90F, PINK, 1);
	public static final Element Molybdenum = new Element("Molybdenum", "Mo", 42, 95.95F, PINK, 1);
	public static final Element Technetium = new Element("Technetium", "Tc", 43, 98.00F, PINK, 1);
	public static final Element Ruthenium = new Element("Ruthenium", "Ru", 44, 101.07F, PINK, 1);
	public static final Element Rhodium = new Element("Rhodium", "Rh", 45, 102.90F, PINK, 1);
	public static final Element Palladium = new Element("Palladium", "Pd", 46, 106.42F, PINK, 1);
	public static final Element Silver = new Element("Silver", "Ag", 47, 107.87F, BLUE, 1);
	public static final Element Cadmium = new Element("Cadmium", "Cd", 48, 112.41F, PINK, 1);
	public static final Element Indium = new Element("Indium", "In", 49, 114.82F, FOREST_GREEN, 1);
	public static final Element Tin = new Element("Tin", "Sn", 50, 118.71F, CYAN, 1);
	public static final Element Antimony = new Element("Antimony", "Sb", 51, 121.76F, METALLOID, 1);
	public static final Element Tellurium = new Element("Tellurium", "Te", 52, 127.60F, METALLOID, 1);
	public static final Element Iodine = new Element("Iodine", "I", 53, 126.90F, CYAN, 1);
	public static final Element Xenon = new Element("Xenon", "Xe", 54, 131.29F, BLUE, 1);
	public static final Element Caesium = new Element("Caesium", "Cs", 55, 132.90F, ORANGE, 1);
	public static final Element Barium = new Element("Barium", "Ba", 56, 137.33F, YELLOW, 1);

	/**
	 * Atomic numbers jump from 56 to 72 here, so getElementByNumber returns null for 57 through
	 * 71. The declared Element fields total 71: 56 before this point and 15 from here on.
	 */
	public static final Element Hafnium = new Element("Hafnium", "Hf", 72, 178.49F, PINK, 1);
	public static final Element Tantalum = new Element("Tantalum", "Ta", 73, 180.94F, PINK, 1);
	public static final Element Tungsten = new Element("Tungsten", "W", 74, 183.84F, PINK, 1);
	public static final Element Rhenium = new Element("Rhenium", "Re", 75, 186.21F, PINK, 1);
	public static final Element Osmium = new Element("Osmium", "Os", 76, 190.23F, PINK, 1);
	public static final Element Iridium = new Element("Iridium", "Ir", 77, 192.22F, PINK, 1);
	public static final Element Platinum = new Element("Platinum", "Pt", 78, 195.08F, CERULEAN, 1);
	public static final Element Gold = new Element("Gold", "Au", 79, 196.96F, YELLOW, 1);
	public static final Element Mercury = new Element("Mercury", "Hg", 80, 200.59F, LIGHT_GRAY, 1);
	public static final Element Thallium = new Element("Thallium", "Tl", 81, 204.38F, FOREST_GREEN, 1);
	public static final Element Lead = new Element("Lead", "Pb", 82, 207.20F, VIOLET, 1);
	public static final Element Bismuth = new Element("Bismuth", "Bi", 83, 208.98F, FOREST_GREEN, 1);
	public static final Element Polonium = new Element("Polonium", "Po", 84, 209.00F, GREEN, 1);
	public static final Element Astatine = new Element("Astatine", "At", 85, 210.00F, CYAN, 1);
	public static final Element Radon = new Element("Radon", "Rn", 86, 222.00F, BLUE, 1);

	/**
	 * Static initializers run in textual order, so this block has to stay below the element
	 * fields. If it were moved above them, every field would still be null and the first
	 * addDescription call would throw, which would fail class initialization.
	 */
	static
	{
		// Exactly one addDescription call is made for each of the 71 elements, in atomic-number
		// order.
		Hydrogen.addDescription("A colorless, odorless and highly combustible element.");
		Helium.addDescription("This colorless, odorless element is the second most abundant element in the known universe.");
		Lithium.addDescription("A soft, silver-white flammable alkali metal often used to make batteries.");
		Beryllium.addDescription("An element that serves to enhance the physical properties of compounds.");
		Boron.addDescription("An element used sparesely for structural enhancement and in the production of chemical compounds.");
		Carbon.addDescription("This @#$% is everywhere.  Literally everywhere.  I'm Carbon.  You're Carbon.  Your mother is a metric ton of Carbon.");
		Nitrogen.addDescription("The most abundant element in our planet's atmosphere.");
		Oxygen.addDescription("The third most abundant element in the universe, and the most readily 'toked substance by octogenarians.");
		Fluorine.addDescription("As the most reactive element, it is able to form compounds with almost all other elements.");
		Neon.addDescription("Chemically inert with a radiant personality.");

		Sodium.addDescription("A soft, silver-white highly reactive alkali metal.  Keep away from water.");
		Magnesium.addDescription("A highly-flammable alkali metal easily mistaken for its brethren.");
		Aluminium.addDescription("A silvery-white, soft, nonmagnetic, ductile metal of great prolifery and usefulness.  Also highly reactive.");
		Silicon.addDescription("An element used heavily for construction and circuitry.");
		Phosphorus.addDescription("An essential building block of DNA.  So reactive it is never found in its pure form.");
		Sulfur.addDescription("Commonly occurs naturally as a pure element.  Often referred to as 'brimstone.'");
		Chlorine.addDescription("Has the highest electron affinity and is a strong oxidizing agent.  Commonly combined with Sodium to make salt.");
		Argon.addDescription("A relatively inert gas often used to prevent high-temperature reactions.");
		Potassium.addDescription("A soft silvery-white alkali metal that oxidizes rapidly in air and is very reactive with water.");
		Calcium.addDescription("Produced when a star goes supernova, this element is a major component of bones and teeth.");

		Scandium.addDescription("A silvery-white metallic element essential to making Mithril.");
		Titanium.addDescription("A lustrous transition metal with a silver color, low density and high strength.  Reinforce your mailbox with this to thwart those pesky vandals.");
		Vanadium.addDescription("Hard, silvery gray, ductile and malleable.  Can be used to strengthen steel.");
		Chromium.addDescription("A steely-gray, lustrous, hard and brittle metal which resists tarnishing and has a high melting point.");
		Manganese.addDescription("A metal used primarily for making steel.");
		Iron.addDescription("By mass, the most common element on the planet.");
		Cobalt.addDescription("A hard, lustrous, silver-gray metal.  Imparts a rich blue color to glass, glazes and ceramics.");
		Nickel.addDescription("A hard and ductile element that houses magnetic properties.");
		Copper.addDescription("A ductile metal with very high thermal and electrical conductivity.");
		Zinc.addDescription("A moderately reactive metal and a strong reducing agent.  Can be used to make Brass.");
		Gallium.addDescription("A soft, silvery metal predominately used in circuitry.");
		Germanium.addDescription("A lustrous, hard, grayish-white element used in fiber-optics.  Whatever those are...");
		Arsenic.addDescription("Used for strengthening alloys of copper and lead.  Also used as a tea additive for homicidal elderly women.");
		Selenium.addDescription("An important element for biological functions.  Also used to make glass.");
		Bromine.addDescription("Reacts vigorously with metals to give bromide salts, which can be used as a sedative.");
		Krypton.addDescription("Can be used in lighting and photography.  Appriciated amongst its peers for its Kandor.");
		Rubidium.addDescription("A soft, silvery-white metallic element of the alkali metal group with properties similar to those of other alkali metals.");
		Strontium.addDescription("A soft, yellowish metallic element that is highly reactive chemically.");
		Yttrium.addDescription("The main ingredient in hummus.  Has a violent reaction when exposed to Germanium.");
		Zirconium.addDescription("A lustrous gray-white, strong transition metal that resembles Hafnium and to a lesser extent Titanium.");
		Niobium.addDescription("A soft, grey, ductile transition metal used to make powerful magnets.");
		Molybdenum.addDescription("A silvery-grey metal with a rather high melting point and a low coefficient of thermal expansion.");
		Technetium.addDescription("Nearly all of this element is produced synthetically.  Very radioactive.");
		Ruthenium.addDescription("A rare transition metal belonging to the Platinum group.  Inert to most other chemicals.");
		Rhodium.addDescription("A rare, silvery-white, hard, and chemically inert transition metal.");
		Palladium.addDescription("A rare a lustrous silvery-white metal in the platinum group.");
		Silver.addDescription("A soft, white, lustrous transition metal.  Has the highest electrical conductivity of any element.");
		Cadmium.addDescription("This soft, bluish-white metal is chemically similar to Zinc and Mercury.");
		Indium.addDescription("A post-transition metallic element that is rare in the planet's crust.  Very soft and easily fusible.");
		Tin.addDescription("A silvery, malleable metal useful for many alloys.");
		Antimony.addDescription("A lustrous gray metalloid.  Used in cosmetics since ancient times.");
		Tellurium.addDescription("A brittle, mildly toxic, rare, silver-white metalloid which looks similar to Tin.");
		Iodine.addDescription("Primarily used in nutrition, and industrially in the production of acetic acid and certain polymers.");
		Xenon.addDescription("A colorless, dense, odorless gas occurring in the atmosphere in trace amounts.");
		Caesium.addDescription("A soft, silvery-gold alkali metal.  One of five elemental metals that are liquid at room temperature.");
		Barium.addDescription("A soft silvery metallic alkaline earth metal.  Never found as a free element because of its high reactivity.");
		Hafnium.addDescription("A lustrous, silvery gray transition metal that resembles zirconium and is often found with zirconium.");
		Tantalum.addDescription("A rare, hard, blue-gray, lustrous transition metal that is highly corrosion resistant.");
		Tungsten.addDescription("A hard, rare metal under standard conditions when uncombined.  Found naturally only in compounds.");
		Rhenium.addDescription("A silvery-white transition metal that is one of the rarest elements in the planet's crust.");
		Osmium.addDescription("A hard, brittle, bluish-white transition metal in the Platinum group.  The densest naturally occurring element.");
		Iridium.addDescription("A very hard, brittle, silvery-white transition metal in the Platinum group.  The second densest element after Osmium.");
		Platinum.addDescription("A dense, malleable, ductile, highly unreactive, precious, gray-white transition metal.  Highly valuable and versatile.");
		Gold.addDescription("A bright, slightly reddish yellow, dense, soft, malleable and ductile metal.  Highly valuable and often used in currency.");
		Mercury.addDescription("Commonly known as quicksilver.  Silvery and dense, it is liquid under standard conditions.");
		Thallium.addDescription("A soft gray post-transition metal not found as a free element in nature.  Resembles Tin, but discolors when exposed to air.");
		Lead.addDescription("A soft, malleable and heavy post-transition metal.  The heaviest non-radioactive element.");
		Bismuth.addDescription("A post-transition metal that resembles Arsenic and Antimony.  The most naturally diamagnetic element.");
		Polonium.addDescription("A rare and highly radioactive element with no stable isotopes.  Has no place in this game.");
		Astatine.addDescription("Another element that has no place in this game.");
		Radon.addDescription("A radioactive, colorless, odorless, tasteless gas that really doesn't have a place in this game.");

		// The first PotionEffect argument is the id that func_76396_c returns for the named Potion
		// field. In Minecraft's PotionEffect, the second and third arguments are the duration in
		// ticks and the amplifier. At 20 ticks per second, 1200 is one minute and 300 is fifteen
		// seconds. Elements with no call here get no effect from this class.
		Oxygen.addPotionEffect(new PotionEffect(Potion.field_76424_c.func_76396_c(), 1200, 1));
		Lead.addPotionEffect(new PotionEffect(Potion.field_76421_d.func_76396_c(), 600, 1));
		// Sulfur and Phosphorus get the same Potion field, duration and amplifier. Each receives
		// its own PotionEffect instance.
		Sulfur.addPotionEffect(new PotionEffect(Potion.field_76426_n.func_76396_c(), 1200, 0));
		Calcium.addPotionEffect(new PotionEffect(Potion.field_76429_m.func_76396_c(), 1200, 1));
		Phosphorus.addPotionEffect(new PotionEffect(Potion.field_76426_n.func_76396_c(), 1200, 0));
		Arsenic.addPotionEffect(new PotionEffect(Potion.field_76440_q.func_76396_c(), 300, 2));

		// Hydrogen and Nitrogen share the same Potion field, duration and amplifier, each on its
		// own PotionEffect instance.
		Hydrogen.addPotionEffect(new PotionEffect(Potion.field_76430_j.func_76396_c(), 1200, 2));
		Nitrogen.addPotionEffect(new PotionEffect(Potion.field_76430_j.func_76396_c(), 1200, 2));

		Potassium.addPotionEffect(new PotionEffect(Potion.field_76439_r.func_76396_c(), 1200, 0));
		Magnesium.addPotionEffect(new PotionEffect(Potion.field_76441_p.func_76396_c(), 1200, 0));

		Silicon.addPotionEffect(new PotionEffect(Potion.field_76422_e.func_76396_c(), 1200, 2));
		Silver.addPotionEffect(new PotionEffect(Potion.field_76428_l.func_76396_c(), 1200, 2));

		Mercury.addPotionEffect(new PotionEffect(Potion.field_76427_o.func_76396_c(), 1200, 2));
		Platinum.addPotionEffect(new PotionEffect(Potion.field_76420_g.func_76396_c(), 1200, 2));
	}

	/**
	 * The number of elements, counted as the fields of type Element declared in this class.
	 */
	public static int getElementCount()
	{
		// The count stays at whatever was reached if reflection throws partway through, because
		// the empty catch below swallows the exception.
		int count = 0;

		try
		{
			// getDeclaredFields includes non-public fields. The int color constants are skipped by
			// the type test, so with the fields shown this returns 71.
			Field[] fields = PeriodicTable.class.getDeclaredFields();

			for (Field field : fields)
			{
				// The exact-class comparison means a field declared with a subtype or supertype of
				// Element would not be counted.
				if (field == null || field.getType() != Element.class)
					continue;

				++count;
			}
		}
		catch (Exception e) {}

		// Every call repeats the reflective scan, because nothing is cached. Callers that need the
		// count often should keep the result.
		return count;
	}

	/**
	 * Attempts to retrieve an element from this class by name, via reflection.
	 * @param name The name of the element to retrieve.
	 * @return If found, it will return the requested element.  Otherwise, null will be returned.
	 */
	public static Element getElement(String name)
	{
		try
		{
			// getField finds only public fields and matches the name case-sensitively. For
			// example, getElement("Hydrogen") finds the field, while "hydrogen" or "H" throws
			// NoSuchFieldException. Protected constants such as "GREEN" are not found either, and
			// all of these end up as null in the catch below.
			Field field = PeriodicTable.class.getField(name);

			if (field == null)
				return null;

			// A null receiver is valid because the field is static. The cast succeeds for every
			// public field in this class, since all of them are Element.
			return (Element) field.get(null);
		}
		catch (Exception e)
		{
			// Any reflective failure becomes null, including a null name, for which getField
			// throws NullPointerException. Callers cannot tell "no such element" apart from other
			// errors.
			return null;
		}
	}

	/**
	 * Retrieves an array list of the elements whose level does not exceed the current level.
	 */
	public static ArrayList<Element> getUsableElements()
	{
		ArrayList<Element> usable = new ArrayList<Element>();
		// The level stays fixed at 1, so an element is kept only when its getLevel() returns 1 or
		// less.
		int level = 1; // Hard-coded for now.

		try
		{
			// getFields returns only public fields and, per the Class API, in no particular order.
			// The resulting list is therefore not guaranteed to be in atomic-number order.
			Field[] fields = PeriodicTable.class.getFields();

			for (Field field : fields)
			{
				if (field == null || field.getType() != Element.class)
					continue;

				Element element = (Element) field.get(null);

				// Null fields and elements above the level are skipped instead of failing, so the
				// list can be shorter than getElementCount.
				if (element == null || element.getLevel() > level)
					continue;

				usable.add(element);
			}
		}
		catch (Exception e)
		{
			// Unlike the other lookups, failures are printed here. The method still returns
			// whatever elements were collected before the exception.
			e.printStackTrace();
		}

		// A new list is built on every call, so callers can modify it without affecting later
		// calls.
		return usable;
	}

	/**
	 * Attempts to retrieve an element by atomic number, via reflection.
	 * @param atomic The atomic number of the element to retrieve.
	 * @return If one is found, it will be returned. Otherwise, null.
	 */
	public static Element getElementByNumber(int atomic)
	{
		Element element = null;

		try
		{
			// This is a linear scan over all declared fields, reading each Element's number until
			// one matches.
			Field[] fields = PeriodicTable.class.getDeclaredFields();

			for (Field field : fields)
			{
				if (field == null || field.getType() != Element.class)
					continue;

				Element check = (Element) field.get(null);

				// For example, atomic 26 skips the first 25 Element fields and matches Iron.
				// Atomic 0, negative values, values above 86, and 57 through 71 match nothing, and
				// null is returned.
				if (check == null || check.getNumber() != atomic)
					continue;

				element = check;
				// Stopping at the first match means that if two fields ever shared a number,
				// whichever field reflection lists first would be returned.
				break;
			}
		}
		catch (Exception e) {}

		// The result stays null both when no element matches and when reflection throws, because
		// the empty catch hides the exception.
		return element;
	}
}
