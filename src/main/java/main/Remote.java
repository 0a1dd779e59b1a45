/*
 * A Bukkit plugin that puts a set of server-administration subcommands behind a password read from
 * the plugin config. onEnable registers the class as an event listener and seeds the Password key.
 * /login compares its single argument with that key and adds player senders to the in-memory
 * logged list. /remote checks that list, then dispatches on the argument count and the first
 * argument. The list is the only state the two commands share, so a player must be logged in
 * before any /remote action.
 */
package main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Remote extends JavaPlugin implements Listener{

	public void onEnable(){
		Bukkit.getPluginManager().registerEvents(this, this);
		// A missing key, or the exact text "Not Set", is rewritten as "Not set" and saved. Because
		// login compares case-insensitively, either spelling means no password is configured.
		if(getConfig().getString("Password")==null||getConfig().getString("Password").equals("Not Set")){
			getConfig().set("Password", "Not set");
			saveConfig();
		}
	}
	
	// Players currently allowed to use /remote
	ArrayList<Player> logged = new ArrayList<Player>();
	
	/**
	 * Returns false only when /login is used with no configured password, or when /remote comes
	 * from a non-player. Bukkit then shows the command's usage text; every other path returns
	 * true.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("login")){
			// Only zero or one argument gets a reply; two or more arguments to /login are ignored.
			if(args.length == 0){
				sender.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Please enter the password");
			}else if(args.length == 1){
				String pass = getConfig().getString("Password");
				// The case-insensitive check matches the "Not set" placeholder written in
				// onEnable, so nobody can log in with the placeholder text itself.
				if(pass.equalsIgnoreCase("Not Set")){
					sender.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "No password specified in config, you cannot log in...");
					return false;
				}
				// This comparison is exact and case-sensitive, unlike the placeholder check, so
				// "Secret" and "secret" are different passwords.
				if(!(pass.equals(args[0]))){
					sender.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Invalid password!");
				}else{
					sender.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Succesfully logged in");
					// A console sender still receives the success message but is never stored. The
					// contains check keeps at most one entry per player.
					if(sender instanceof Player && !logged.contains(sender)){
						logged.add((Player) sender);
					}
				}
			}
		}else if(cmd.getName().equalsIgnoreCase("remote")){
			if(!(sender instanceof Player)){
				return false;
			}
			Player p = (Player) sender;
			// Membership in logged is the only permission check for every /remote subcommand. The
			// list is held in memory and is never written to the config.
			if(logged.contains(p)){
				if(args.length == 0){
					p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Below is a list of all commands:");
					p.sendMessage(ChatColor.BOLD + "------------------ V1.0.0 -------------------");
					p.sendMessage(ChatColor.YELLOW + "- " + ChatColor.GOLD + "/remote" + ChatColor.YELLOW + " stop ");
					p.sendMessage(ChatColor.YELLOW + "- " + ChatColor.GOLD + "/remote" + ChatColor.YELLOW + " reload ");
					p.sendMessage(ChatColor.YELLOW + "- " + ChatColor.GOLD + "/remote" + ChatColor.YELLOW + " kick " + ChatColor.GRAY + "PLAYER");
					p.sendMessage(ChatColor.YELLOW + "- " + ChatColor.GOLD + "/remote" + ChatColor.YELLOW + " login " + ChatColor.GRAY + "PLAYER");
					p.sendMessage(ChatColor.YELLOW + "- " + ChatColor.GOLD + "/remote" + ChatColor.YELLOW + " logout " + ChatColor.GRAY + "PLAYER");
					p.sendMessage(ChatColor.YELLOW + "- " + ChatColor.GOLD + "/remote" + ChatColor.YELLOW + " plugins ");
					p.sendMessage(ChatColor.YELLOW + "- " + ChatColor.GOLD + "/remote" + ChatColor.YELLOW + " day ");
					p.sendMessage(ChatColor.YELLOW + "- " + ChatColor.GOLD + "/remote" + ChatColor.YELLOW + " night ");
					p.sendMessage(ChatColor.BOLD + "-------------------------------------------");
				}else if(args.length == 1){
					// These are independent ifs rather than else-ifs, and an unknown word falls
					// through silently. kick and login without a name only prompt for one, while
					// logout alone gets no reply.
					if(args[0].equalsIgnoreCase("stop")){
						p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Stopping the server...");
						Bukkit.getServer().shutdown();
					}
					if(args[0].equalsIgnoreCase("reload")){
						p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Reloading the server...");
						Bukkit.getServer().reload();
					}
					if(args[0].equalsIgnoreCase("kick")){
						p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Please specify a player");
					}
					if(args[0].equalsIgnoreCase("login")){
						p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Please specify a player");
					}
					if(args[0].equalsIgnoreCase("day")){
						p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Succesfully set the time to day");
						// setTime takes world ticks within the 24000-tick day cycle. This sets
						// 1000, and night below sets 13000, in the sender's own world only.
						p.getWorld().setTime(1000);
					}
					if(args[0].equalsIgnoreCase("night")){
						p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Succesfully set the time to night");
						p.getWorld().setTime(13000);
					}
					if(args[0].equalsIgnoreCase("plugins")){
						// Sends the name of each loaded plugin as its own plain message, without
						// the RemoteAccess prefix.
						for(Plugin q : Bukkit.getPluginManager().getPlugins()){
							p.sendMessage(q.getName());
						}
					}
				}else if(args.length == 2){
					if(args[0].equalsIgnoreCase("kick")){
						boolean online = false;
						Player c = null;
						// The scan runs through all online players without breaking, comparing
						// names case-insensitively. c holds the last match and stays null when
						// online stays false, and it is only dereferenced when online is true. The
						// login and logout branches repeat this lookup.
						for(Player q : Bukkit.getOnlinePlayers()){
							if(q.getName().equalsIgnoreCase(args[1])){
								online = true;
								c = q;
							}
						}
						if(online == true){
							p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Succesfully kicked " + c.getName() + "!");
							// The player is kicked with an empty reason string.
							c.kickPlayer("");
						}else{
							p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "That player isn't online!");
						}
					}
					if(args[0].equalsIgnoreCase("login")){
						boolean online = false;
						Player c = null;
						for(Player q : Bukkit.getOnlinePlayers()){
							if(q.getName().equalsIgnoreCase(args[1])){
								online = true;
								c = q;
							}
						}
						if(online == true){
							p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Succesfully logged " + c.getName() + " in!");
							// The guard keeps the list free of duplicates. The target is then told
							// who logged them in.
							if(!logged.contains(c)){
								logged.add(c);
							}
							c.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "You were logged in by " + p.getName() + ".");
						}else{
							p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "That player isn't online!");
						}
					}
					if(args[0].equalsIgnoreCase("logout")){
						boolean online = false;
						Player c = null;
						for(Player q : Bukkit.getOnlinePlayers()){
							if(q.getName().equalsIgnoreCase(args[1])){
								online = true;
								c = q;
							}
						}
						if(online == true){
							p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "Succesfully logged " + c.getName() + " out!");
							// The contains check makes logging out an absent player a no-op. A
							// player can name themselves here and lose /remote access until they
							// log in again.
							if(logged.contains(c)){
								logged.remove(c);
							}
							c.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "You were logged out by " + p.getName() + ".");
						}else{
							p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "That player isn't online!");
						}
					}
				}
			}else{
				p.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + "RemoteAccess" + ChatColor.YELLOW + "]" + ChatColor.WHITE + ": " + ChatColor.ITALIC + "You are not logged in!");
			}
		}
		
		return true;
	}

	/**
	 * Returns true when Double.parseDouble accepts the string. For example, "12.5" and "1e3" give
	 * true, while "abc" makes parseDouble throw NumberFormatException, which is caught, giving
	 * false.
	 */
	public static boolean isNumeric(String str){
		try{
			Double.parseDouble(str);
		}catch(NumberFormatException nfe){
			return false;
		}
		return true;
	}

}
