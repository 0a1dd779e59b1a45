// Stand-in for the Bukkit API, not part of the plug-in: a plug-in's settings, read from and written to YAML.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

public class FileConfiguration extends LinkedHashMap<String, Object>{

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value){
		put(path, value);
	}

}
