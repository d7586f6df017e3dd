/*
 * Counts a player's consecutive catches within a 30-second window, capped by the Combo Catcher
 * level value. recordCatch zeroes an expired combo, raises it and restarts the window;
 * getComboCount zeroes an expired combo when read.
 */
package me.calrovo.skill;

import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.PlayerData;

import org.bukkit.Bukkit;

public class ComboTracker {
	private String playerName;
	private int comboCount;
	private long expiresAt;
	
	public ComboTracker(String name) {
		this.playerName = name;
		this.comboCount = 0;
		this.expiresAt = 0L;
	}
	
	public void recordCatch() {
		if (System.currentTimeMillis()>expiresAt) {
			this.comboCount = 0;
		}
		
		if (Bukkit.getPlayer(playerName)==null) {
			return;
		}
		
		PlayerData data = PyroFishingPro.getInstance().getDataManager().getPlayerData(Bukkit.getPlayer(playerName));
		// The cap is bonus times whole 20-level steps plus offset: at level 45 it is 5*2+10 = 20,
		// so the count stops rising there.
		if (SkillType.COMBO_CATCHER.getLevelValue(data.getLevel())>comboCount) {
			this.comboCount++;
		}
		
		this.expiresAt = System.currentTimeMillis()+(1000*30);
	}
	
	public int getComboCount() {
		if (System.currentTimeMillis()>expiresAt) {
			this.comboCount = 0;
			this.expiresAt = System.currentTimeMillis()+(1000*30);
		}
		return this.comboCount;
	}
	
	public String getPlayerName() {
		return this.playerName;
	}
	
}
