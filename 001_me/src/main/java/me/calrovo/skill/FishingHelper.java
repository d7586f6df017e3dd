/*
 * Static fishing helpers: one tests whether a hook lies inside any active fishing zone from the
 * data manager, and two turn the player's combo tracker count into bonuses, giving 0 when the
 * player has no tracker.
 */
package me.calrovo.skill;

import me.calrovo.PyroFishingPro;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class FishingHelper {

	public static boolean isNearFishingZone(Location hook) {
		PyroFishingPro plugin = PyroFishingPro.getInstance();
		
		double hookX = hook.getX();
		double hookZ = hook.getZ();
		
		if (plugin.getDataManager().getFishingZones().size()==0) {
			return false;
		}
		
		for(FishingZone zone : plugin.getDataManager().getFishingZones().values()) {
			Location zoneLocation = zone.getLocation();
			double zoneX = zoneLocation.getX();
			double zoneZ = zoneLocation.getZ();
			
			// Calculate the differences
			double diffX = zoneX - hookX;
			double diffZ = zoneZ - hookZ;
			
			// Check if the hook lands in the active zone
			if (zoneLocation.getWorld().equals(hook.getWorld()) && diffX >= -11 && diffX <= 11 && diffZ >= -11 && diffZ <= 11) {
				return true;
			}
		}
		
		return false;
	}
	
	public static int getRarityBonus(String rarity, Player player) {
		if (PyroFishingPro.getInstance().getDataManager().getComboTrackers().containsKey(player.getName())==false) {
			return 0;
		}
		
		// Each combo step is worth 4, 3 or 2 for silver, gold or diamond, so a combo of 5 gives
		// 20, 15 or 10; any other rarity gives 0.
		if (rarity.equalsIgnoreCase("silver")) {
			return PyroFishingPro.getInstance().getDataManager().getComboTrackers().get(player.getName()).getComboCount()*4;
		}else if (rarity.equalsIgnoreCase("gold")) {
			return PyroFishingPro.getInstance().getDataManager().getComboTrackers().get(player.getName()).getComboCount()*3;
		}else if (rarity.equalsIgnoreCase("diamond")) {
			return PyroFishingPro.getInstance().getDataManager().getComboTrackers().get(player.getName()).getComboCount()*2;
		}
		
		return 0;
	}
	
	public static int getComboBonus(Player player) {
		if (PyroFishingPro.getInstance().getDataManager().getComboTrackers().containsKey(player.getName())==false) {
			return 0;
		}
		
		// Each combo step is worth 9, so a combo of 5 gives 45.
		return PyroFishingPro.getInstance().getDataManager().getComboTrackers().get(player.getName()).getComboCount()*9;
	}
	
}
