// Stand-in for the game's EntityLivingBase, written from the mod's callers.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.ai.attributes.BaseAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {

	private BaseAttributeMap attributeMap;
	private float health;
	private final Map<Integer, PotionEffect> activePotions = new HashMap<Integer, PotionEffect>();
	private final ItemStack[] equipment = new ItemStack[5];

	public EntityLivingBase(World world)
	{
		super(world);
		func_110147_ax();
		health = func_110138_aP();
	}

	protected void func_110147_ax()
	{
		func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a);
		func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111263_d);
	}

	public BaseAttributeMap func_110140_aT()
	{
		if (attributeMap == null)
			attributeMap = new BaseAttributeMap();
		return attributeMap;
	}

	public IAttributeInstance func_110148_a(IAttribute attribute)
	{
		return func_110140_aT().func_111151_a(attribute);
	}

	public float func_110143_aJ()
	{
		return health;
	}

	public float func_110138_aP()
	{
		return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
	}

	public void func_70606_j(float value)
	{
		health = Math.max(0, Math.min(value, func_110138_aP()));
	}

	public void func_70691_i(float amount)
	{
		if (health > 0)
			func_70606_j(health + amount);
	}

	public Random func_70681_au()
	{
		return field_70146_Z;
	}

	public ItemStack func_70694_bm()
	{
		return equipment[0];
	}

	public ItemStack func_71124_b(int slot)
	{
		return equipment[slot];
	}

	public void func_70062_b(int slot, ItemStack stack)
	{
		equipment[slot] = stack;
	}

	public void func_70690_d(PotionEffect effect)
	{
		PotionEffect old = activePotions.get(effect.func_76456_a());
		if (old != null && old.func_76458_c() > effect.func_76458_c())
			return;
		if (old != null && old.func_76458_c() == effect.func_76458_c() && old.func_76459_b() > effect.func_76459_b())
			return;
		activePotions.put(effect.func_76456_a(), effect);
	}

	public PotionEffect func_70660_b(Potion potion)
	{
		return activePotions.get(potion.func_76396_c());
	}

	public void func_70674_bp()
	{
		activePotions.clear();
	}

	public void func_70071_h_()
	{
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this)))
			return;
		super.func_70071_h_();
		// Potions only count down and expire here; the game also applies each effect's action
		// every tick.
		Iterator<Map.Entry<Integer, PotionEffect>> it = activePotions.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry<Integer, PotionEffect> entry = it.next();
			PotionEffect effect = entry.getValue();
			if (effect.func_76459_b() <= 1)
				it.remove();
			else
				entry.setValue(new PotionEffect(effect.func_76456_a(), effect.func_76459_b() - 1, effect.func_76458_c(), false));
		}
		// Moves only while some motion is set, with no gravity or AI, unlike the game's movement
		// step.
		if (field_70159_w != 0 || field_70181_x != 0 || field_70179_y != 0)
		{
			func_70091_d(field_70159_w, field_70181_x, field_70179_y);
			field_70159_w *= 0.91D;
			field_70181_x *= 0.98D;
			field_70179_y *= 0.91D;
		}
	}

	protected void func_70069_a(float distance)
	{
		LivingFallEvent event = new LivingFallEvent(this, distance);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		int damage = (int) Math.ceil(event.distance - 3.0F);
		if (damage > 0)
			func_70097_a(new DamageSource("fall", null, null, false), damage);
	}

	public boolean func_70097_a(DamageSource source, float amount)
	{
		// Takes the full amount with no armor, potion reduction or hurt cooldown, all of which the
		// game applies.
		if (field_70170_p.field_72995_K || field_70128_L || health <= 0)
			return false;
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event))
			return false;
		if (event.ammount > 0)
		{
			health = Math.max(0, health - event.ammount);
			if (health <= 0)
				func_70645_a(source);
		}
		return true;
	}

	public void func_70645_a(DamageSource source)
	{
		if (field_70128_L)
			return;
		func_70106_y();
		if (field_70170_p.field_72995_K)
			return;
		captureDrops = true;
		capturedDrops = new ArrayList<EntityItem>();
		// Looting is always 0 here, where the game reads the killer's looting level.
		func_70628_a(source.func_76346_g() != null, 0);
		captureDrops = false;
		if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, capturedDrops)))
		{
			for (EntityItem item : capturedDrops)
				field_70170_p.func_72838_d(item);
		}
	}

	protected void func_70628_a(boolean recentlyHit, int looting)
	{
	}

	public void func_70634_a(double x, double y, double z)
	{
		func_70080_a(x, y, z, field_70177_z, field_70125_A);
	}

	protected void func_70014_b(NBTTagCompound nbt)
	{
		// Saves only health; the game also saves attributes and active potions.
		nbt.func_74776_a("HealF", health);
	}

	protected void func_70037_a(NBTTagCompound nbt)
	{
		if (nbt.func_74764_b("HealF"))
			func_70606_j(nbt.func_74760_g("HealF"));
	}
}
