/*
 * Sets up the Language folder and places the bundled language files in it along with a README.
 */
package me.calrovo.fish;

import java.io.File;

import me.calrovo.PyroFishingPro;
import me.calrovo.util.FileUtil;

public class LanguageFiles {
	
    private static PyroFishingPro plugin;

    static {
        // The instance is fetched once, when the class is first used, so that use must come after
        // the plugin instance exists.
        plugin = PyroFishingPro.getInstance();
    }
    
    public static void createLanguageFiles() {
    	if(!(new File(plugin.getDataFolder(), "Language")).exists()){
    		new File(plugin.getDataFolder(), "Language").mkdir();
    	}
    	for(String fileName : new String[]{"chinese", "polish", "french", "turkish", "spanish"}){
            // Each file is copied only when missing, so a file already in the folder is left as it
            // is.
            if(!(new File(plugin.getDataFolder() + "/Language", fileName + ".yml")).exists()){
            	FileUtil.copyResource("baseFiles/" + fileName + ".yml", new File(plugin.getDataFolder() + "/Language", fileName + ".yml"));
            }
    	}
        // Unlike the language files, the README is copied without an existence check on every
        // call.
        FileUtil.copyResource("baseFiles/README.txt", new File(plugin.getDataFolder() + "/Language", "README.txt"));
    }
}
