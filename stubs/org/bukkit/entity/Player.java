// Stand-in for the Bukkit API, not part of the plug-in: a player on the console server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender{

	private final String name;

	public Player(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}

	public World getWorld(){
		return Bukkit.getServer().world;
	}

	public void kickPlayer(String message){
		Bukkit.getOnlinePlayers().remove(this);
		System.out.println(name + " left the game");
	}

}
