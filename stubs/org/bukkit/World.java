// Stand-in for a Minecraft server's world, not part of the plug-in.
package org.bukkit;

public class World{

	public long time;

	public void setTime(long time){
		this.time = time;
		System.out.println("Time set to " + time);
	}

}
