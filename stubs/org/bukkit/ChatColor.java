// Stand-in for the Bukkit API, not part of the plug-in: Minecraft's colour and format codes.
package org.bukkit;

public enum ChatColor{

	GOLD('6'), GRAY('7'), YELLOW('e'), WHITE('f'), BOLD('l'), ITALIC('o');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}

}
