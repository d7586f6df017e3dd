/*
 * Loads and saves totem records in totemdata.yml, where each top-level key is the owner's UUID.
 * initialize must run before load, save, reload or removeTotem, because it sets the file and
 * configuration they use. load builds a Totem from each UUID-keyed section and places it in the
 * shared totem map under its OwnerUUID string. save writes each totem in that map back under its
 * owner's UUID, including location, passive slots, active passives and every upgrade level, and
 * then writes the file.
 */
package me.calrovo.fish;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

import me.calrovo.PyroFishingPro;
import me.calrovo.totem.PassiveType;
import me.calrovo.totem.Totem;
import me.calrovo.totem.TotemUpgrade;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class TotemDataManager {
	private PyroFishingPro plugin;
	public FileConfiguration config;
	public File file;

	public TotemDataManager(){
		this.plugin = PyroFishingPro.getPlugin(PyroFishingPro.class);
	}

	public void load()
	{
		// Keys that do not parse as a UUID throw in fromString and fall into the catch, so stray
		// top-level entries are skipped.
		for(String key : this.config.getConfigurationSection("").getKeys(false)){
			try{
				UUID uuid = UUID.fromString(key);

				Totem t = new Totem(this.config, uuid.toString());
				// The map key is the OwnerUUID value stored in the section, not the section key.
				this.plugin.getDataManager().getTotems().put(this.config.getString(uuid + ".OwnerUUID"), t);
			} catch (Exception ex){
				// entries that cannot be read (not a totem, or its world is missing) are skipped with a warning
				this.plugin.getLogger().log(Level.WARNING, "Could not load totem '" + key + "': " + ex + ". Skipping...");
				continue;
			}
		}
		// When no totems are in the map, the count message is not logged.
		if(this.plugin.getDataManager().getTotems().isEmpty()){
			return;
		}
		this.plugin.getLogger().log(Level.INFO, "Loaded "+ "(" + this.plugin.getDataManager().getTotems().size() +")" + " Totems successfully.");
	}

	public void removeTotem(Totem totem){
		// Setting the owner's section to null deletes it only in memory, and the deletion reaches
		// the file at the next saveFile.
		this.config.set(totem.getOwner().getUniqueId().toString(), null);
	}

	public void save()
	{
		for(Totem t : this.plugin.getDataManager().getTotems().values()){
			try{
				// A failure on any of these sets, such as a location with no world, is logged and
				// the rest of that totem is not written.
				this.config.set(t.getOwner().getUniqueId().toString() + ".OwnerUUID", t.getOwner().getUniqueId().toString());
				this.config.set(t.getOwner().getUniqueId().toString() + ".Location.World", t.getLocation().getWorld().getName());
				this.config.set(t.getOwner().getUniqueId().toString() + ".Location.x", t.getLocation().getX());
				this.config.set(t.getOwner().getUniqueId().toString() + ".Location.y", t.getLocation().getY());
				this.config.set(t.getOwner().getUniqueId().toString() + ".Location.z", t.getLocation().getZ());					
				this.config.set(t.getOwner().getUniqueId().toString() + ".PassiveSlots", t.getPassiveSlots());
				List<String> passiveList = new ArrayList<String>();
				// Only the passive names are saved, so any values held in the active-passive map
				// are not written here.
				for(PassiveType passive : t.getActivePassives().keySet()){
					passiveList.add(passive.toString());
				}
				this.config.set(t.getOwner().getUniqueId().toString() + ".ActivePassives", passiveList);
				// Every upgrade type gets a key, including those at the totem's current level if
				// it never upgraded.
				for(TotemUpgrade upgrade : TotemUpgrade.values()){
					this.config.set(t.getOwner().getUniqueId().toString()+".Upgrade."+upgrade.toString(), t.getUpgradeLevel(upgrade));
				}
			} catch (Exception exception
					){
				this.plugin.getLogger().log(Level.SEVERE, "Could not save totem for player '"+ t.getOwner().getName() + "' as the world does not exist or was removed. Skipping...");
				continue;
			}
		}
		saveFile();
	}

	public void reload()
	{
		this.config = YamlConfiguration.loadConfiguration(this.file);
	}

	public void initialize(){
		if (!this.plugin.getDataFolder().exists()){
			this.plugin.getDataFolder().mkdir();
		}
		this.file = new File(this.plugin.getDataFolder(), "totemdata.yml");
		if (!this.file.exists())
		{
			try{
				this.file.createNewFile();
				// A new empty file is loaded and saved once before the reload below.
				this.config = YamlConfiguration.loadConfiguration(this.file);
				this.config.options().copyDefaults(true);
				saveFile();
			}
			catch (IOException e){
				this.plugin.getLogger().log(Level.SEVERE, "Could not create the totemdata.yml file");
			}
		}
		// Runs on every call, so an existing file is read and a newly created one is read again.
		this.config = YamlConfiguration.loadConfiguration(this.file);
	}

	private void saveFile(){
		try
		{
			this.config.save(this.file);
		}
		catch (IOException e)
		{
			// A failed write is only logged, and the in-memory configuration keeps the values.
			this.plugin.getLogger().log(Level.SEVERE, "Could not save the totemdata.yml file");
		}
	}
}
