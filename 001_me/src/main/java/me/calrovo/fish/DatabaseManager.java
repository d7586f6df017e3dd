/*
 * Reads database.yml, which is copied from the plugin's bundled default when absent, and exposes
 * the MySQL settings it holds. From the table prefix, load builds four table names and sets the
 * debug and enabled flags. getConnection opens a MariaDB connection from the same host, port,
 * database and credential keys. load must run first, because getConnection and getConfig read the
 * configuration that load sets.
 */
package me.calrovo.fish;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import me.calrovo.PyroFishingPro;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DatabaseManager {
  private PyroFishingPro plugin;
  private FileConfiguration config;
  public String statsTable;
  public String rpgTable;
  public String skillsTable;
  public String effectsTable;
  public boolean debug;
  public boolean enabled;
  
  public DatabaseManager(){
    this.plugin = PyroFishingPro.getInstance();
  }
  
  public void load(){
    //Checks for config
    if (!this.plugin.getDataFolder().exists()) {
      this.plugin.getDataFolder().mkdirs();
    }
    File file = new File(this.plugin.getDataFolder(), "database.yml");
    if (!file.exists()) {
      copyResource("baseFiles/Extra/database.yml", file);
    }
    this.config = YamlConfiguration.loadConfiguration(file);
    String prefix = this.config.getString("MySQL.TablePrefix");
    // With a prefix of "pfp_", for example, the tables are pfp_stats, pfp_rpg, pfp_skills and
    // pfp_effects.
    this.statsTable = prefix + "stats";
    this.rpgTable = prefix + "rpg";
    this.skillsTable = prefix + "skills";
    this.effectsTable = prefix + "effects";
    this.debug = this.config.getBoolean("MySQL.Debug");
    this.enabled = this.config.getBoolean("MySQL.Enabled");
  }

  // A new connection to the database that database.yml names.
  public Connection getConnection() throws SQLException {
    // Each call opens a separate connection, and the caller must close it.
    return DriverManager.getConnection("jdbc:mariadb://" + this.config.getString("MySQL.Host") + ":" + this.config.getInt("MySQL.Port") + "/"
        + this.config.getString("MySQL.Database"), this.config.getString("MySQL.Username"), this.config.getString("MySQL.Password"));
  }
  
  public FileConfiguration getConfig()
  {
    return this.config;
  }
  
  @Deprecated
  public boolean copyResource(String resourceName, File actual)
  {
    // Returns false without creating anything when the jar has no resource by that name.
    InputStream from = this.plugin.getResource(resourceName);
    if (from == null) {
      return false;
    }
    try
    {
      if (!actual.exists()) {
        actual.createNewFile();
      }
      // Opening a FileOutputStream truncates the target, so an existing file is overwritten with
      // the resource contents.
      OutputStream to = new FileOutputStream(actual);
      byte[] buf = new byte[256];
      int len;
      // Copies in 256-byte chunks until read reports end of stream.
      while ((len = from.read(buf)) > 0) {
        to.write(buf, 0, len);
      }
      to.close();
      from.close();
      return true;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return false;
  }

}
