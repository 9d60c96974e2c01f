/*
 * Runs a crafting machine with 20 slots: slot 0 holds a recipe item, slot 1 an input or output
 * item, and slots 2 and up hold force flasks that each store up to 250 of one element in an
 * "amount" tag. Energy, capped at MAX_STORED, arrives through receiveEnergy or from a furnace
 * directly below, and each update step of an active job uses 8 of it. go asks canActivate to size
 * a job in maxWorkTime (and craftAmount), the update counts workTime up to it, and finishWork then
 * either breaks slot 1 into flask elements or crafts slot 0's recipe out of the flasks. finishWork
 * ends by calling aggregate until it reports no change. The surrounding blocks are checked every
 * CHECK_TIME updates, and a failed check drops the inventory and replaces the machine.
 */
package pa.tile;

import cofh.api.energy.IEnergyReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraftforge.common.util.ForgeDirection;

import pa.alchemy.AlchemyData;
import pa.alchemy.AlchemyUtil;
import pa.alchemy.PeriodicTable;
import pa.alchemy.RecipeBook;
import pa.api.alchemy.Element;
import pa.api.recipe.Recipe;
import pa.data.PAItems;
import pa.main.ProjectAlchemy;
import pa.util.ItemUtils;
import pa.util.MiscUtils;
import pa.util.debug.DebugUtils;

public class TileAtelier extends TileMachine implements IEnergyReceiver {
	public static final int MAX_STORED = 25600;
	public static final int ERROR_CODE_NONE = 0;
	public static final int ERROR_CODE_STORAGE = 1;
	
	/**
	 * Number of simulated updates between structure checks; checkTime counts up to it and resets.
	 */
	protected static final int CHECK_TIME = 20;
	
	protected int checkTime;
	/**
	 * Set before or inside deconstruct; once true, getDropStack returns null and a later
	 * deconstruct swaps the block instead of clearing it.
	 */
	protected boolean destroyed;
	public boolean active;
	/**
	 * The multi flag that go passed to canActivate; finishWork reads it to decide how much of slot
	 * 1 to scale and use up.
	 */
	private boolean workingMulti;
	public int workTime;
	public int maxWorkTime;
	/**
	 * Crafts per job set by canActivate in multi recipe mode, or 0; the breakdown path leaves it
	 * as it was.
	 */
	public int craftAmount;
	public int stored;
	public int errorCode;
	
	public TileAtelier() {
		// Slot 0 carries the recipe, slot 1 the item to break down or the crafted output, and
		// slots 2 to 19 the flasks.
		this.setSizeInventory(20);
		this.setColor(3);
	}
	
	public void func_145845_h() {
		super.func_145845_h();
		
		// Everything below runs only where the proxy reports this world as simulating.
		if(ProjectAlchemy.proxy.isSimulating(this.field_145850_b)) {
			++this.checkTime;
			if(this.checkTime >= TileAtelier.CHECK_TIME) {
				this.checkTime = 0;
				// destroyed is set first so that deconstruct takes its branch that places
				// Blocks.field_150462_ai.
				if(!this.checkAtelier()) {
					this.destroyed = true;
					this.deconstruct();
				}
			}
			
			if(this.active) {
				if(this.stored > 0) {
					++this.workTime;
					// A job costs 8 energy per step, so a maxWorkTime of 180 uses 1440.
					this.stored -= 8;
					
					if(this.workTime >= this.maxWorkTime) {
						this.workTime = 0;
						// active is cleared before finishWork, so the machine is idle again once
						// the results are placed.
						this.active = false;
						finishWork();
					}
				}else {
					// Running dry cancels the job: progress is lost, and since only finishWork
					// consumes items, slot 1 and the flasks are left untouched.
					this.active = false;
					this.workTime = 0;
					this.maxWorkTime = 0;
					this.field_145850_b.func_72908_a(this.field_145851_c, this.field_145848_d, this.field_145849_e, "project_alchemy:nope", 1.0F, MiscUtils.randomPitch());
				}
			}
			
			this.checkFurnaces();
		}
	}
	
	/**
	 * Draws energy from a furnace directly below, and only while that furnace's slot 0 is empty.
	 */
	private void checkFurnaces() {
		if(this.stored >= TileAtelier.MAX_STORED) return;
		
		int defecit = TileAtelier.MAX_STORED - this.stored;
		// Only half the free space counts, e.g. stored 20000 leaves 5600, halved to 2800: a fuel
		// whose burn value is 1600 is taken, one of 3200 is not.
		defecit /= 2;
		
		int x = this.field_145851_c;
		int y = this.field_145848_d - 1;
		int z = this.field_145849_e;
		
		TileEntity tile = this.field_145850_b.func_147438_o(x, y, z);
		
		if(tile != null && tile instanceof TileEntityFurnace) {
			TileEntityFurnace furnace = (TileEntityFurnace)tile;
			
			if(furnace.func_70301_a(0) == null) {
				if(furnace.func_145950_i()) {
					// While the furnace reports true here, each update adds 2 energy instead of
					// taking fuel.
					this.stored += 2;
				}else if(furnace.func_70301_a(1) != null) {
					int burnTime = TileEntityFurnace.func_145952_a(furnace.func_70301_a(1));
					
					if(defecit >= burnTime) {
						// Both furnace fields are set to the fuel's burn value and one fuel item
						// is removed, so the furnace burns for this machine.
						furnace.field_145956_a = burnTime;
						furnace.field_145963_i = burnTime;
						furnace.func_70298_a(1, 1);
						defecit -= burnTime;
					}
				}
			}
		}
	}
	
	/**
	 * Sizes a job and returns whether one can start; on success it writes maxWorkTime, and in
	 * recipe mode also craftAmount.
	 */
	public boolean canActivate(boolean multi) {
		if(this.active) return false;
		if(this.stored <= 0) return false;
		// Without a tagged slot 0, the job breaks down slot 1 into its elements.
		if(this.func_70301_a(0) == null || !this.func_70301_a(0).func_77942_o()) {
			if(this.func_70301_a(1) == null) return false;
			HashMap<String, Float> ingredients = AlchemyUtil.getElements(this.func_70301_a(1));
			
			if(ingredients.size() > 0) {
				Iterator<String> iter;
				float value = 0F;
				String name;
				iter = ingredients.keySet().iterator();
				while(iter.hasNext()) {
					name = iter.next();
					value += ingredients.get(name);
				}
				float count = multi ? this.func_70301_a(1).field_77994_a : 1.0F;
				
				// 20 steps per 10 element units, times the stack in multi mode, e.g. a sum of 15
				// on a stack of 4 gives 20 * 1.5 * 4 = 120; a sum under 0.5 rounds to 0 and the
				// job ends on its first powered step.
				this.maxWorkTime = (int)(20F * (value / 10F) * count);
				return true;
			}
			
			return false;
		}
		
		if(this.func_70301_a(0) == null || !this.func_70301_a(0).func_77942_o()) return false;
		
		// Recipe mode: slot 0's tag names the recipe, which the flasks must already satisfy once.
		Recipe recipe = RecipeBook.getRecipe(this.func_70301_a(0).func_77978_p().func_74779_i("recipeID"));
		
		if(recipe == null) return false;
		if(!recipe.matches(this.getAvailableIngredients(), null)) return false;
		boolean slotOkay = this.func_70301_a(1) == null;
		if(this.func_70301_a(1) != null && recipe.getDefaultItem() != null) {
			// Slot 1 must hold the recipe's item with the same func_77960_j value and a count
			// below its func_77976_d value, so at least one more fits.
			if(this.func_70301_a(1).func_77973_b() == recipe.getDefaultItem().func_77973_b() && this.func_70301_a(1).func_77976_d() > this.func_70301_a(1).field_77994_a && this.func_70301_a(1).func_77960_j() == recipe.getDefaultItem().func_77960_j()) {
				slotOkay = true;
			}
		}
		if(!slotOkay) return false;
		
		Iterator<String> iter;
		float value = 0F;
		String name;
		
		iter = recipe.getIngredients().keySet().iterator();
		while(iter.hasNext()) {
			name = iter.next();
			value += recipe.getIngredients().get(name);
		}
		
		// How many crafts the flasks cover; stays 0 outside multi mode.
		int maxCount = 0;
		
		if(multi) {
			HashMap<String, Float> tempIngredients = this.getAvailableIngredients();
			HashMap<String, Float> checkIngredients = new HashMap<String, Float>();
			
			if(tempIngredients != null && tempIngredients.size() > 0) {
				iter = tempIngredients.keySet().iterator();
				while(iter.hasNext()) {
					name = iter.next();
					checkIngredients.put(name, tempIngredients.get(name));
				}
			}
			
			// The output space caps the count, e.g. a limit of 64 with 10 already in slot 1 allows
			// at most 54 crafts.
			int maxStack = recipe != null && recipe.getDefaultItem() != null ? recipe.getDefaultItem().func_77976_d() : 1;
			if(this.func_70301_a(1) != null) maxStack -= this.func_70301_a(1).field_77994_a;
			
			// Subtracts the recipe once per round from a copy of the flasks; if matches needs at
			// least the listed amounts, 100 of an element against a recipe needing 30 gives 3
			// (100, 70 and 40 pass, 10 does not).
			while(maxCount < maxStack && recipe != null && recipe.matches(checkIngredients, null)) {
				HashMap<String, Float> toRemove = recipe.getIngredients();
				String removeName;
				float removeAmount;
				Iterator<String> removeIterator = toRemove.keySet().iterator();
				while(removeIterator.hasNext()) {
					removeName = removeIterator.next();
					removeAmount = toRemove.get(removeName);
					// An element used up to zero or below is removed, so the next matches call
					// sees it as absent.
					if(removeAmount >= checkIngredients.get(removeName)) {
						checkIngredients.remove(removeName);
					}else {
						checkIngredients.put(removeName, (checkIngredients.get(removeName) - removeAmount));
					}
				}
				
				++maxCount;
			}
		}
		
		if(multi && maxCount > 0) {
			// The time scales with the craft count, e.g. ingredient total 30 with 3 crafts gives
			// 20 * 9 = 180 steps.
			value *= maxCount;
			this.craftAmount = maxCount;
		}else {
			this.craftAmount = 0;
		}
		
		this.maxWorkTime = (int)(20F * (value / 10F));
		return true;
	}
	
	/**
	 * Sums the "amount" tags of slots 2 and up by element name; a func_77960_j value of 32 + n
	 * marks element number n, and lower values are skipped.
	 */
	public HashMap<String, Float> getAvailableIngredients() {
		//TODO: Optimize
		HashMap<String, Float> available = new HashMap<String, Float>();
		for(int i = 2; i < this.func_70302_i_(); ++i) {
			ItemStack invStack = this.func_70301_a(i);
			if(invStack == null) continue;
			if(invStack.func_77960_j() < 32) continue;
			if(!invStack.func_77942_o()) continue;
			Element element = PeriodicTable.getElementByNumber(invStack.func_77960_j() - 32);
			float stored = invStack.func_77978_p().func_74760_g("amount");
			if(available.containsKey(element.getName())) stored += available.get(element.getName());
			available.put(element.getName(), stored);
		}
		return available;
	}
	
	/**
	 * Nothing changes when canActivate refuses, so a running job is never restarted.
	 */
	public void go(boolean multi) {
		if(this.canActivate(multi)) {
			this.workTime = 0;
			this.active = true;
			this.workingMulti = multi;
		}
	}
	
	protected void finishWork() {
		//TODO: Optimize
		if(this.func_70301_a(0) == null || !this.func_70301_a(0).func_77942_o()) {
			HashMap<String, Float> origIngredients = AlchemyUtil.getElements(this.func_70301_a(1));
			Iterator<String> iter = origIngredients.keySet().iterator();
			// Elements are stored in the order AlchemyData gives, which decides who gets the free
			// flasks first.
			ArrayList<String> sorted = AlchemyData.getSortedNames(origIngredients);
			HashMap<String, Float> ingredients = new HashMap<String, Float>();
			
			// Multi mode scales every element by the whole stack in slot 1, which is then used up
			// in full further down; a slot 1 emptied while the job ran gives nothing.
			float mod = this.workingMulti && this.func_70301_a(1) != null ? this.func_70301_a(1).field_77994_a : 1.0F;
			while(iter.hasNext()) {
				String name = iter.next();
				ingredients.put(name, origIngredients.get(name) * mod);
			}
			
			if(ingredients == null || ingredients.size() < 1) return;
			
			// Fills flasks in slot order: 600 of an element goes 250, 250, 100 into empty flasks,
			// and what is left after the last slot is not stored. Any exception stops storing the
			// remaining elements.
			for(String elementName : sorted) {
				try {
					float amountToStore = ingredients.get(elementName);
					
					for(int i = 2; i < this.func_70302_i_(); ++i) {
						ItemStack invStack = this.func_70301_a(i);
						if(invStack == null) continue;
						if(invStack.func_77973_b() != PAItems.forceFlask) continue;
						
						// A flask with value 0 is empty and is claimed for this element with a
						// fresh tag.
						if(invStack.func_77960_j() == 0) {
							invStack.func_77964_b(32 + PeriodicTable.getElement(elementName).getNumber());
							invStack.func_77982_d(new NBTTagCompound());
							if(amountToStore <= 250F) {
								invStack.func_77978_p().func_74776_a("amount", amountToStore);
								break;
							}else {
								invStack.func_77978_p().func_74776_a("amount", 250F);
								amountToStore -= 250F;
							}
						}else if(invStack.func_77960_j() >= 32) {
							String otherElementName = PeriodicTable.getElementByNumber(invStack.func_77960_j() - 32).getName();
							if(!elementName.equals(otherElementName)) continue;
							float stored = invStack.func_77978_p().func_74760_g("amount");
							
							// A flask of the same element is topped up to 250 and the rest carries
							// on to later slots.
							if(stored + amountToStore > 250F) {
								if(stored < 250F) {
									invStack.func_77978_p().func_74776_a("amount", 250F);
									amountToStore -= 250F - stored;
								}
							}else {
								invStack.func_77978_p().func_74776_a("amount", stored + amountToStore);
								amountToStore = 0F;
								break;
							}
						}
					}
				}catch(Exception e) {
					break;
				}
			}
			
			// With an untagged item in slot 0, the job may also discover a recipe and write its
			// name into that item.
			if(this.func_70301_a(0) != null && !this.func_70301_a(0).func_77942_o()) {
				try {	
					//Create new Recipe
					
					ArrayList<String> exclusions = new ArrayList<String>();
					
					// Recipes already written on tagged vellum (value 0) in any inventory in the
					// 3x3x3 cube around the machine are excluded, so they are not found again.
					for(int x = this.field_145851_c - 1; x <= this.field_145851_c + 1; ++x) {
						for(int y = this.field_145848_d - 1; y <= this.field_145848_d + 1; ++y) {
							for(int z = this.field_145849_e - 1; z <= this.field_145849_e + 1; ++z) {
								TileEntity tile = this.field_145850_b.func_147438_o(x, y, z);
								
								if(tile == null || !(tile instanceof IInventory)) continue;
								IInventory inv = (IInventory)tile;
								
								for(int i = 0; i < inv.func_70302_i_(); ++i) {
									if(inv.func_70301_a(i) == null) continue;
									if(inv.func_70301_a(i).func_77973_b() != PAItems.vellum) continue;
									if(inv.func_70301_a(i).func_77960_j() != 0) continue;
									if(!inv.func_70301_a(i).func_77942_o()) continue;
									
									try {
										Recipe toExclude = RecipeBook.getRecipe(
											inv.func_70301_a(i).func_77978_p().func_74779_i("recipeID")
										);
										
										if(toExclude != null && !exclusions.contains(toExclude.getName())) {
											exclusions.add(toExclude.getName());
										}
									}catch(Exception e) {
									}
								}
							}
						}
					}
					
					// Maps recipe index to a weight in 0..1.
					HashMap<Integer, Float> recipeChances = new HashMap<Integer, Float>();
					
					iter = origIngredients.keySet().iterator();
					while(iter.hasNext()) {
						String elementName = iter.next();
						
						float ingredientAmount = ingredients.get(elementName);
						
						for(int i = 0; i < RecipeBook.list.size(); ++i) {
							Recipe recipe = RecipeBook.list.get(i);
							
							float chance = recipe.getDiscoveryModifier(this.func_70301_a(1));
							
							if(recipe == null || exclusions.contains(recipe.getName()) || chance <= 0F) continue;
							
							HashMap<String, Float> recipeIngredients = recipe != null ? recipe.getIngredients() : null;
							
							if(recipeIngredients == null || !recipeIngredients.containsKey(elementName)) continue;
							
							float previousValue = recipeChances.containsKey(i) ? recipeChances.get(i) : 0F;
							float storedAmount = recipeIngredients.containsKey(elementName) ? recipeIngredients.get(elementName) : 0F;
							
							if((previousValue + storedAmount) <= 0F || ingredientAmount <= 0F) continue;
							
							// Each shared element adds recipe amount divided by the scaled item
							// amount, times the discovery modifier; 20 needed against 40 given
							// with modifier 0.5 adds 0.25. Multi mode scales the item amount up,
							// which lowers this term.
							float newValue = storedAmount / ingredientAmount;
							
							newValue = previousValue + newValue * chance;
							
							if(newValue > 1F) {
								newValue = 1F;
							}
							
							if(newValue > 0F) {
								recipeChances.put(i, newValue);
							}
						}
					}
					
					float totalChances = 0F;
					
					Iterator<Integer> subIterator = recipeChances.keySet().iterator();
					
					while(subIterator.hasNext()) {
						float chance = recipeChances.get(subIterator.next());
						totalChances += chance;
					}
					
					subIterator = recipeChances.keySet().iterator();
					
					String chosenRecipe = null;
					
					// Each candidate gets its own draw at its share of the total, in map key
					// order; the first hit wins and nothing is chosen if every draw misses.
					while(subIterator.hasNext()) {
						int recipeIndex = subIterator.next();
						
						float subChance = recipeChances.get(recipeIndex) / totalChances;
						
						if((float)Math.random() <= subChance) {
							//This is the recipe!!
							chosenRecipe = RecipeBook.list.get(recipeIndex).getName();
							break;
						}
					}
					
					if(chosenRecipe != null) {
						this.func_70301_a(0).func_77982_d(new NBTTagCompound());
						this.func_70301_a(0).func_77978_p().func_74778_a("recipeID", chosenRecipe);
					}
				}catch(Exception e) {
					DebugUtils.printError(e);
				}
			}
			
			// Slot 1 is used up after any breakdown, in full in multi mode, whether or not all
			// elements found room.
			if(this.workingMulti) this.func_70301_a(1).field_77994_a = 0;
			else --this.func_70301_a(1).field_77994_a;
			
			if(this.func_70301_a(1).field_77994_a <= 0) this.func_70299_a(1, null);
		}else if(this.func_70301_a(0) != null && this.func_70301_a(0).func_77942_o()) {
			String recipeID = this.func_70301_a(0).func_77978_p().func_74779_i("recipeID");
			Recipe recipe = RecipeBook.getRecipe(recipeID);
			
			// The flasks and slot 1 are checked again at finish time, since they may have changed
			// while the job ran: the flasks must cover every craft, and slot 1 must be empty or hold
			// the recipe's item with room for all of them.
			int count = this.craftAmount > 1 ? this.craftAmount : 1;
			HashMap<String, Float> available = this.getAvailableIngredients();
			// Dividing by the craft count lets one matches call test all crafts, e.g. 90 held for
			// 3 crafts is checked as 30.
			for(String name : available.keySet()) available.put(name, available.get(name) / count);
			ItemStack result = recipe != null ? recipe.getDefaultItem() : null;
			boolean slotOkay = result != null && (this.func_70301_a(1) == null || this.func_70301_a(1).func_77973_b() == result.func_77973_b() && this.func_70301_a(1).func_77960_j() == result.func_77960_j() && this.func_70301_a(1).field_77994_a + count <= this.func_70301_a(1).func_77976_d());
			if(slotOkay && recipe.matches(available, null)) {
				HashMap<String, Float> recipeIngredients = recipe.getIngredients();
				Iterator<String> iter = recipeIngredients.keySet().iterator();
				
				while(iter.hasNext()) {
					String elementName = iter.next();
					float remaining = recipeIngredients.get(elementName);
					// Drains the flasks in slot order until the recipe amount times the craft
					// count is taken; an emptied flask becomes a new empty one.
					if(this.craftAmount > 1) remaining *= this.craftAmount;
					
					for(int i = 2; i < this.func_70302_i_(); ++i) {
						if(this.func_70301_a(i) != null && this.func_70301_a(i).func_77973_b() == PAItems.forceFlask && this.func_70301_a(i).func_77960_j() >= 32 && this.func_70301_a(i).func_77942_o()) {
							try {
								ItemStack invStack = this.func_70301_a(i);
								if(!PeriodicTable.getElementByNumber(invStack.func_77960_j() - 32).getName().equals(elementName)) continue;
								float amountStored = invStack.func_77978_p().func_74760_g("amount");
								
								if(amountStored >= remaining) {
									amountStored -= remaining;
									remaining = 0F;
								}else {
									remaining -= amountStored;
									amountStored = 0F;
								}
								
								if(amountStored > 0F) {
									invStack.func_77978_p().func_74776_a("amount", amountStored);
								}else {
									this.func_70299_a(i, new ItemStack(PAItems.forceFlask, 1, 0));
								}
								
								if(remaining <= 0F) break;
							}catch(Exception e) {
								continue;
							}
						}
					}
				}
				
				ItemStack newItem = recipe.getDefaultItem().func_77946_l();
				// With craftAmount 0 or 1 a single item is made.
				if(this.craftAmount > 1) newItem.field_77994_a = this.craftAmount;
				
				if(newItem != null) {
					ItemStack slotItem = this.func_70301_a(1);
					if(slotItem != null) {
						// When slot 1 is already filled, only its count grows; the check above
						// made sure it holds the same item.
						if(this.craftAmount > 1) slotItem.field_77994_a += this.craftAmount;
						else ++slotItem.field_77994_a;
					}else {
						this.func_70299_a(1, newItem);
					}
				}
			}
		}
		
		// The sound plays after either branch, even when the recipe branch placed nothing.
		this.field_145850_b.func_72908_a(this.field_145851_c, this.field_145848_d, this.field_145849_e, "project_alchemy:magic", 1.0F, MiscUtils.randomPitch());
		
		while(this.aggregate()) {
			//repeat until no more flasks can be merged
		}
	}
	
	/**
	 * Scans the 3x3 area on this level and the one above, this position included; the structure
	 * holds with at least one Blocks.field_150383_bp and six Blocks.field_150342_X.
	 */
	protected boolean checkAtelier() {
		int range = 1;
		
		int shelf = 0;
		int cauldron = 0;
		
		for(int x = this.field_145851_c - range; x <= this.field_145851_c + range; ++x) {
			for(int y = this.field_145848_d; y <= this.field_145848_d + range; ++y) {
				for(int z = this.field_145849_e - range; z <= this.field_145849_e + range; ++z) {
					Block block = this.field_145850_b.func_147439_a(x, y, z);
					
					if(block == Blocks.field_150342_X) {
						//Standard Bookshelf
						++shelf;
					}else if(block == Blocks.field_150383_bp) {
						//Standard Cauldron!
						++cauldron;
					}
				}
			}
		}
		
		return cauldron >= 1 && shelf >= 6;
	}
	
	/**
	 * Returns a Blocks.field_150462_ai stack once; deconstruct sets destroyed, so later calls
	 * return null.
	 */
	public ItemStack getDropStack() {
		if(this.destroyed) return null;
		this.deconstruct();
		return new ItemStack(Blocks.field_150462_ai);
	}
	
	/**
	 * Drops every non-empty slot through ItemUtils with a 6000 argument, then places
	 * Blocks.field_150462_ai if destroyed was set or calls func_147468_f otherwise.
	 */
	public void deconstruct() {
		for(int i = 0; i < this.func_70302_i_(); ++i) {
			ItemStack invStack = this.func_70301_a(i);
			if(invStack == null) {
				continue;
			}
			ItemUtils.dropInvincibleItem(invStack, this.field_145850_b, this.field_145851_c, this.field_145848_d, this.field_145849_e, 6000);
		}
		
		if(this.destroyed) {
			this.field_145850_b.func_147449_b(this.field_145851_c, this.field_145848_d, this.field_145849_e, Blocks.field_150462_ai);
		}else {
			this.field_145850_b.func_147468_f(this.field_145851_c, this.field_145848_d, this.field_145849_e);
		}
		this.field_145850_b.func_147475_p(this.field_145851_c, this.field_145848_d, this.field_145849_e);
		// Marks the tile so getDropStack and the update's structure check do not repeat this.
		this.destroyed = true;
	}
	
	public boolean aggregate() {
		//Combine partially filled flasks of the same element.
		try {
			boolean changed = false;
			// Walks source flasks from the last slot down to slot 2; each partial flask pours into
			// the first other partial flask of the same element.
			for(int i = this.func_70302_i_() - 1; i > 1; --i) {
				ItemStack invStack = this.func_70301_a(i);
				if(invStack == null) continue;
				if(invStack.func_77960_j() == 0) continue;
				Element element = PeriodicTable.getElementByNumber(invStack.func_77960_j() - 32);
				float amount = 0F;
				if(element != null && invStack.func_77942_o()) amount = invStack.func_77978_p().func_74760_g("amount");
				// Only flasks strictly between empty and full move.
				if(amount < 250F && amount > 0F) {
					//Search for another partially filled flask of the same element
					for(int j = 2; j < this.func_70302_i_(); ++j) {
						if(j == i) continue;
						ItemStack checkStack = this.func_70301_a(j);
						if(checkStack == null) continue;
						Element checkElement = PeriodicTable.getElementByNumber(checkStack.func_77960_j() - 32);
						if(checkElement == null || checkElement != element) continue;
						float checkAmount = 0F;
						if(checkStack != null && checkStack.func_77942_o()) checkAmount = checkStack.func_77978_p().func_74760_g("amount");
						if(checkAmount > 0F && checkAmount < 250F) {
							float defecit = 250F - checkAmount;
							changed = true;
							// Example: 100 pours into a flask holding 200; its deficit of 50 fills
							// it to 250 and 50 stays in the source.
							if(defecit >= amount) {
								checkStack.func_77978_p().func_74776_a("amount", checkAmount + amount);
								amount = 0;
								break;
							}else {
								checkStack.func_77978_p().func_74776_a("amount", 250F);
								amount -= defecit;
							}
						}
					}
					// A source poured out completely becomes an empty flask; otherwise it keeps
					// its remainder.
					if(amount <= 0) {
						this.func_70299_a(i, new ItemStack(PAItems.forceFlask, 1, 0));
					}else {
						invStack.func_77978_p().func_74776_a("amount", amount);
					}
				}
			}
			// True if any pour happened, so finishWork loops until a full pass moves nothing; an
			// exception returns false and ends that loop.
			return changed;
		}catch(Exception e) {
			DebugUtils.printError(e);
			return false;
		}
	}
	
	/**
	 * Saves active, progress and energy; craftAmount and workingMulti are not written, so a
	 * reloaded tile starts them at 0 and false.
	 */
	public void func_145841_b(NBTTagCompound comp) {
		super.func_145841_b(comp);
		comp.func_74757_a("active", this.active);
		comp.func_74768_a("workTime", this.workTime);
		comp.func_74768_a("maxWorkTime", this.maxWorkTime);
		comp.func_74768_a("stored", this.stored);
	}
	
	public void func_145839_a(NBTTagCompound comp) {
		super.func_145839_a(comp);
		this.active = comp.func_74767_n("active");
		this.workTime = comp.func_74762_e("workTime");
		this.maxWorkTime = comp.func_74762_e("maxWorkTime");
		this.stored = comp.func_74762_e("stored");
	}
	
	/**
	 * Accepts energy from every side.
	 */
	public boolean canConnectEnergy(ForgeDirection dir) {
		return true;
	}
	
	/**
	 * Takes at most 40 per call; the energy is stored only when simulate is false, and the return
	 * value is capped by the free space.
	 */
	public int receiveEnergy(ForgeDirection dir, int amount, boolean simulate) {
		// Example: 100 offered with 25580 stored takes 40, stores up to 25600 and returns 20.
		int newAmount = amount;
		int limit = 40;
		if(newAmount > limit) newAmount = limit;
		
		int needed = TileAtelier.MAX_STORED - this.stored;
		
		if(newAmount < needed) needed = newAmount;
		
		if(!simulate) {
			this.stored += newAmount;
			if(this.stored > TileAtelier.MAX_STORED) this.stored = TileAtelier.MAX_STORED;
		}
		
		return needed;
	}
	
	public int getEnergyStored(ForgeDirection dir) {
		return this.stored;
	}
	
	public int getMaxEnergyStored(ForgeDirection dir) {
		return TileAtelier.MAX_STORED;
	}
	
	/**
	 * The color, owner and access go to clients; energy and progress are not in this packet.
	 */
	public Packet func_145844_m() {
		NBTTagCompound syncData = new NBTTagCompound();
		syncData.func_74768_a("color", this.getColor());
		syncData.func_74778_a("owner", this.getOwner());
		syncData.func_74768_a("access", this.getAccessLevel());
		
		return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, syncData);
	}
	
	/**
	 * Reads back the color, owner and access written by func_145844_m.
	 */
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
		NBTTagCompound data = pkt.func_148857_g();
		this.setColor(data.func_74762_e("color"));
		this.owner = data.func_74779_i("owner");
		this.access = data.func_74762_e("access");
	}
}
