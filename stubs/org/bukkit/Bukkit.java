// Stand-in for the Bukkit API, not part of the plug-in: the server's static entry point.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit{

	static Server server;

	public static Server getServer(){
		return server;
	}

	// The stand-in server is its own plug-in manager.
	public static Server getPluginManager(){
		return server;
	}

	public static Collection<Player> getOnlinePlayers(){
		return server.players.values();
	}

}
