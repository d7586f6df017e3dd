/*
 * Stores catch statistics for every fish in codexdata.yml. Call load before save or reload,
 * because load sets the file and configuration they use. save copies each fish's total and first
 * catch into keys such as Gold.3.Total and Gold.3.FirstCaught, then writes the file.
 */
package me.calrovo.fish;

import java.io.File;
import java.io.IOException;

import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.Fish;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CodexDataManager {
	private PyroFishingPro plugin;
	public FileConfiguration config;
	public File file;

	public CodexDataManager(){
		this.plugin = PyroFishingPro.getPlugin(PyroFishingPro.class);
	}

	public void load(){
		if (!this.plugin.getDataFolder().exists()){
			this.plugin.getDataFolder().mkdir();
		}
		this.file = new File(this.plugin.getDataFolder(), "codexdata.yml");
		if (!this.file.exists())
		{
			try{
				this.file.createNewFile();
			}
			catch (IOException e){
				Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the codexdata.yml file");
			}
		}
		this.config = YamlConfiguration.loadConfiguration(this.file);
	}

	public void save()
	{
		for(String tier : new String[]{"Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical"}){
			// Each of the six tier names must be a key in the fish-by-tier map, since the result
			// of get is used directly.
			for(Fish fish : this.plugin.getDataManager().getFishByTier().get(tier).values()){
				this.config.set(tier + "." + fish.getNumber() + ".Total", fish.getTotalCaught());
				this.config.set(tier + "." + fish.getNumber() + ".FirstCaught", fish.getFirstCaught());
			}
		}
		try
		{
			this.config.save(this.file);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void reload()
	{
		// Values set since the last save and not yet written are lost.
		this.config = YamlConfiguration.loadConfiguration(this.file);
	}
}
