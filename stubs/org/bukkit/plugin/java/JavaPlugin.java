// Stand-in for the Bukkit API, not part of the plug-in: its settings live in plugins/NAME/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin{

	private final String name = (String) Bukkit.getServer().description.get("name");
	private final File file = new File(Bukkit.getServer().folder, name + "/config.yml");
	private FileConfiguration config;

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		return false;
	}

	public String getName(){
		return name;
	}

	/**
	 * Bukkit also fills defaults from the config.yml inside the plug-in's jar; this stub reads
	 * only the file in the plugin folder.
	 */
	public FileConfiguration getConfig(){
		if(config == null){
			config = new FileConfiguration();
			if(file.exists()){
				try(Reader in = new FileReader(file)){
					config.putAll(new Yaml().<FileConfiguration>load(in));
				}catch(IOException e){
					throw new UncheckedIOException(e);
				}
			}
		}
		return config;
	}

	public void saveConfig(){
		file.getParentFile().mkdirs();
		try(Writer out = new FileWriter(file)){
			out.write(new Yaml().dumpAsMap(config));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

}
