// Stand-in for a Minecraft server, not part of the plug-in: loads the plug-in named by plugin.yml from the
// plugins folder and reads console lines "NAME /command args...", the first line of a name joining that player.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{

	public final File folder;
	public final World world = new World();
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public Map<String, Object> description;
	public JavaPlugin plugin;
	public boolean stopped;

	public Server(File folder){
		this.folder = folder;
		Bukkit.server = this;
		reload();
	}

	public static void main(String[] args) throws Exception{
		Server server = new Server(new File("plugins"));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while(!server.stopped && (line = console.readLine()) != null){
			server.dispatch(line);
		}
	}

	public void dispatch(String line){
		String[] words = line.trim().split(" +");
		Player player = players.get(words[0]);
		if(player == null){
			player = new Player(words[0]);
			players.put(words[0], player);
			System.out.println(words[0] + " joined the game");
		}
		String name = words[1].substring(1);
		if(((Map<?, ?>) description.get("commands")).containsKey(name)){
			plugin.onCommand(player, new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
		}else{
			player.sendMessage("Unknown command");
		}
	}

	public void reload(){
		description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		try{
			plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		}catch(ReflectiveOperationException e){
			throw new IllegalStateException(e);
		}
		plugin.onEnable();
		System.out.println("Enabled " + plugin.getName());
	}

	public void shutdown(){
		stopped = true;
		System.out.println("Stopping server");
	}

	/**
	 * Bukkit delivers events to registered listeners, but this stub's empty body drops them, so no
	 * listener in the plug-in ever runs here.
	 */
	public void registerEvents(Listener listener, Plugin plugin){
	}

	public Plugin[] getPlugins(){
		return new Plugin[]{plugin};
	}

}
