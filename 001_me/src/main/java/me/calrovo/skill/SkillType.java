package me.calrovo.skill;

import java.text.DecimalFormat;

import org.bukkit.Material;

public enum SkillType {
	BETTER_GUTTING(Material.GLISTERING_MELON_SLICE,11,true,1,13),
	LUCK_OF_THE_CATCH(Material.GOLD_NUGGET,12,true,1,7.5),
	MASTER_AUGMENTER(Material.FIREWORK_STAR,13,true,1,14),
	TOTEM_LEADER(Material.TOTEM_OF_UNDYING,14,true,0.5,16),
	DIVINE_JUDGEMENT(Material.NETHER_STAR,29,false,0.15,15,15,0.1),
	TRIBAL_SHOUT(Material.GREEN_GLAZED_TERRACOTTA,30,false,5.0,15,15,7.5),
	COMBO_CATCHER(Material.CLOCK,31,false,5,20,15,10),
	AUGMENT_INFUSION(Material.FIRE_CHARGE,32,false,3,8,15,2.5);
	
	private Material icon;
	private int slot;
	private boolean upgradable;
	
	private double baseValue;
	private double increment;
	
	private double bonus;
	private int levelsNeeded;
	private int pointCost;
	private double offset;
	
	private SkillType(Material icon, int slot, boolean upgradable, double baseValue, double increment) {
		this.icon = icon;
		this.slot = slot;
		this.upgradable = upgradable;
		this.baseValue = baseValue;
		this.increment = increment;
	}
	
	private SkillType(Material icon, int slot, boolean upgradable, double bonus, int levelsNeeded, int pointCost, double offset) {
		this.icon = icon;
		this.slot = slot;
		this.upgradable = upgradable;
		this.bonus = bonus;
		this.levelsNeeded = levelsNeeded;
		this.pointCost = pointCost;
		this.offset = offset;
	}
	
	public Material getIcon() {
		return this.icon;
	}
	
	public int getSlot() {
		return this.slot;
	}
	
	public boolean isUpgradable() {
		return this.upgradable;
	}
	
	public double getBaseValue() {
		return this.baseValue;
	}
	
	// Value of a non-upgradable skill: one bonus step per levelsNeeded player levels, Tribal Shout capped at 100
	public double getLevelValue(int level) {
		double value = (getBonus()*(Math.floor(level/getLevelsNeeded())))+getOffset();
		
		if (this==TRIBAL_SHOUT && value>100) {
            value=100;
        }
        
        return value;
	}
	
	// Accumulated value of an upgradable skill at the given skill level
		public double getUpgradeValue(int level) {
			if (level==0) {
				return 0;
			}
			if (level==1) {
				return baseValue;
			}
			
			DecimalFormat format = new DecimalFormat("0.00");
			
			double total = baseValue;
			double incrementValue = 0.01;
			if (this==TOTEM_LEADER) {
				incrementValue = 0.1;
			}
			for(double nums=2;nums<=level;nums++){
			       total+=(((baseValue*1000)-(nums*increment))/1000)<0?incrementValue:(((baseValue*1000)-(nums*increment))/1000);
			}
			
			try {
				return Double.parseDouble(format.format(total));
			}catch (Exception e) {
				return total;
			}
		}
	
	// Percent chance of a one-time skill at the given fishing level
	public double getChance(int level) {
		return getLevelValue(level);
	}

	// Percent off the augment cost at the given Master Augmenter level
	public double getReductionPercent(int level) {
		return getUpgradeValue(level);
	}

	// Accumulated value of an upgradable skill, from the stored skill level (none counts as 0)
	public double getValue(Integer level) {
		return getUpgradeValue(level == null ? 0 : level);
	}

	public double getBonus() {
		return this.bonus;
	}
	
	public int getLevelsNeeded() {
		return this.levelsNeeded;
	}
	
	public int getPointCost() {
		return this.pointCost;
	}
	
	public double getOffset() {
		return this.offset;
	}
	
}
