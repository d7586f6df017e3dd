/*
 * Fixed tuning values for totem upgrades. Each constant carries a max level, a base cost, a cost
 * step and a varargs array of per-level values.
 */
package me.calrovo.totem;

public enum TotemUpgrade {

    RANGE(5, 115000, 62_500, 5, 10, 15, 20, 25, 30),
    ACTIVE_TIME(25, 90_000, 100_000, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 27, 29, 31, 33, 35),
    COOLDOWN_REDUCTION(10, 100_000, 90_000, 60, 58, 56, 54, 52, 50, 48, 46, 44, 42, 40);

    private int maxLevel;
    private int baseCost;
    private int costStep;
    private int[] levels;

    /**
     * In every constant the levels array has one more entry than maxLevel. RANGE, for example, has
     * maxLevel 5 and six values, 5 through 30, so each index from 0 to maxLevel is in bounds.
     */
    TotemUpgrade(int maxLevel, int baseCost, int costStep, int ... levels){
        this.levels = levels;
        this.maxLevel = maxLevel;
        this.baseCost = baseCost;
        this.costStep = costStep;
    }

    public int[] getLevels() {
        return levels;
    }

    public int getCostStep() {
        return costStep;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getBaseCost() {
        return baseCost;
    }
}
