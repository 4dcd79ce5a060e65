/*
 * Provides player-only admin commands for a Bukkit server: onCommand picks a command by name
 * through a chain of separate if blocks, each of which checks its own permission, reads its args
 * and returns true. Target players are looked up by name with getServer().getPlayer, and a null
 * result shows up as the NullPointerException that each block catches to report an offline player.
 * Two pieces of state live in the plugin config and are shared with AdminHandler: a warning count
 * stored under each player's UUID string, and the FrozenUUID string list that freeze and unfreeze
 * edit. Every write to either one is followed by saveConfig.
 */
package experienced;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Main plugin class; Bukkit routes every command declared by the plugin to onCommand below.
 */
public class Admin extends JavaPlugin implements Listener{
	
    @Override
    public void onEnable(){
    	// The AdminHandler constructor registers its own listeners, so the new object does not
    	// need to be kept in a field.
    	new AdminHandler(this);
    	getServer().getPluginManager().registerEvents(this, this);
    	getLogger().info("[HazeCommands] Enabled.");
    	// Reads the config from disk before the header is set; copyDefaults(false) keeps embedded
    	// defaults out, so saveConfig writes back only what is already stored.
    	reloadConfig();
    	getConfig().options().header("HazeCommands Config");
    	getConfig().options().copyDefaults(false);
    	saveConfig();
    }
    @Override
    public void onDisable(){
    	getLogger().info("[HazeCommands] Disabled.");
    }
    
    /**
     * Broadcasts zeilen + 1 blank lines, because the loop bound is inclusive (100 gives 101
     * lines), and then names who cleared the chat.
     */
    public void ChatClear(int zeilen, String name){
        for (int i = 0; i <= zeilen; i++) {
            Bukkit.getServer().broadcastMessage("");
        }
        Bukkit.getServer().broadcastMessage(ChatColor.RED+"Chat cleared by: "+name);
    	}
    /**
     * Every path returns true, so Bukkit never prints the command's usage text.
     */
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        // Everything below casts the sender to Player and uses its permissions and location, so
        // console senders are turned away first.
        if (!(sender instanceof Player)) {
        	sender.sendMessage(ChatColor.RED+"Only players can use these commands.");
        	return true;
        }
        final Player p = (Player) sender;
       
////////////Warn	
/////////////Warn	
/////////////Warn
 if (cmd.getName().equalsIgnoreCase("warn")) {
	 if(!p.hasPermission("admin.warn")){
		 p.sendMessage(ChatColor.RED+"You can't do that.");
		 return true;
		 }	  	  
     // Needs a target and at least one word of reason.
     if (args.length < 2) {
         p.sendMessage(ChatColor.GOLD + "Please use /warn <target> <reason>");
         return true;
     }
     // Joins args[1..] with a trailing space after each word, after a red prefix: "/warn Bob spam
     // links" gives "spam links ".
     String msg = ChatColor.RED+"";
	for(int i = 1; i < args.length; i++){
		msg += args[i]+" ";
	}
	
         try {
         // getPlayer yields null for a player who is not online, and the next line then throws the
         // NullPointerException caught below.
         final Player target = getServer().getPlayer(args[0]);
               String id = target.getUniqueId().toString();
			
			// No stored count means this is the first warning, so the count starts at 1.
			if(!getConfig().contains(id)){
				target.sendMessage(ChatColor.RED+"You have been warned: "+msg);	
				p.sendMessage(ChatColor.GREEN+"You warned: "+target.getDisplayName());
				getConfig().set(id, 1);
				saveConfig();
				return true;
			}
			// Escalation by stored count: 1 becomes 2 with a message, 2 becomes 3 with a kick, and
			// 3 becomes 4 with a kick; AdminHandler.onLogin refuses login at 4.
			int l = getConfig().getInt(id);
			if(l == 1){
				target.sendMessage(ChatColor.RED+"You have been warned: "+msg);
				p.sendMessage(ChatColor.GREEN+"You warned: "+target.getDisplayName());
				getConfig().set(id, 2);
				saveConfig();
				return true;
			}
			if(l == 2){
				p.sendMessage(ChatColor.YELLOW+"You warned: "+target.getDisplayName()+"(Next one will be ban!)");
				target.kickPlayer(ChatColor.DARK_RED+"One more warning and you will be banned.");
				getConfig().set(id, 3);
				saveConfig();
				return true;
			}
			// A count of 4 or more matches no branch, so control reaches the final return true
			// without sending a message.
			if(l == 3){
				target.kickPlayer(ChatColor.RED+"You are now banned.");
				p.sendMessage(ChatColor.RED+"Player is now banned.");
				getConfig().set(id, 4);
				saveConfig();
				return true;
			}

         } catch (NullPointerException e) {
         p.sendMessage(ChatColor.RED + "Player not found.");
         return true;
         }
	 
////////////Rocket	
/////////////Rocket	
/////////////Rocket

}if (cmd.getName().equalsIgnoreCase("rocket")) {
		if(!p.hasPermission("admin.rocket")){
			 p.sendMessage(ChatColor.RED+"You don't have permission for that command.");
			 return true;
			}
		// With no args the sender launches themself; the inner test repeats the outer one.
		if(args.length == 0){
		 if(args.length == 0){
		 	// The firework spawns at the player's feet, has one large red ball that fades to blue,
		 	// and uses power 2 for a longer flight.
		 	Firework f1 = p.getWorld().spawn(p.getLocation(), Firework.class);
	        FireworkMeta fm = f1.getFireworkMeta();
	        fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).withColor(Color.RED).with(FireworkEffect.Type.BALL_LARGE).withFade(Color.BLUE).build());
	        fm.setPower(2);
	        f1.setFireworkMeta(fm);
	        p.sendMessage(ChatColor.YELLOW+"Up to the moon!");
	        // setY changes the vector returned by getVelocity and returns it, so the player keeps
	        // horizontal motion and gets an upward speed of 2.
	        p.setVelocity(p.getVelocity().setY(2));
	        return true;
		 }
		 }
		if(args.length != 0){
		 try {
	    	 // Same launch as above, applied to the named player; an offline name ends in the
	    	 // catch.
	    	 final Player target = getServer().getPlayer(args[0]);
	    	 Firework f2 = target.getWorld().spawn(target.getLocation(), Firework.class);
	    	 FireworkMeta fm = f2.getFireworkMeta();
	         fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).withColor(Color.RED).with(FireworkEffect.Type.BALL_LARGE).withFade(Color.BLUE).build());
	         fm.setPower(2);
	         f2.setFireworkMeta(fm);
	         p.sendMessage(ChatColor.YELLOW+"You have rocketed: "+target.getDisplayName());
	         target.setVelocity(target.getVelocity().setY(2));
	         return true;

     } catch (NullPointerException e) {
         p.sendMessage(ChatColor.RED + "Player not online");
         return true;
     }
		 }
		
////////////TeleTargetBlock	
/////////////TeleTargetBlock	
/////////////TeleTargetBlock
		
}if (cmd.getName().equalsIgnoreCase("tele")) {
	 if(!p.hasPermission("admin.tele")){
		 p.sendMessage(ChatColor.RED+"You don't have permission for that command.");
		 return true;
		}
	if(args.length == 0){
		if(args.length == 0){
			// Velocity is captured before the teleport and applied again afterwards.
			Vector v = p.getVelocity();
			  // Passing null as the transparent set means only air is looked through, up to 1000
			  // blocks along the sender's line of sight.
			  Location targetloc = p.getTargetBlock(null, 1000).getLocation();
			  // Raising Y by one puts the player on top of the targeted block instead of inside
			  // it.
			  targetloc.setY(targetloc.getY()+1);
			  p.teleport(targetloc);
			  p.setVelocity(v);
			  p.sendMessage(ChatColor.GREEN+"Whooooosh! Feel free to try /tele <name>, too.");
			  return true;
		}
	}
	if(args.length != 0){
		try {
        	 final Player victim = getServer().getPlayer(args[0]);
        	  Vector v = victim.getVelocity();
			  // The destination comes from where the sender is looking, not from the victim.
			  Location targetloc = p.getTargetBlock(null, 1000).getLocation();
			  targetloc.setY(targetloc.getY()+1);
			  victim.teleport(targetloc);
			  victim.setVelocity(v);
			  victim.sendMessage(ChatColor.GREEN+"You were teleported!");
			  p.sendMessage(ChatColor.GREEN+"Teleported "+victim.getDisplayName());
			  return true;
        } catch (NullPointerException e) {
        	p.sendMessage(ChatColor.RED+"That player is not online.");
        	return true;
        	}

}	
	 
////////////BC	
/////////////BC	
/////////////BC
		
}if (cmd.getName().equalsIgnoreCase("bc")) {
	 if(!p.hasPermission("admin.bcast")){
		 p.sendMessage(ChatColor.RED+"You don't have permission for this command.");
		 return true;
		}
	// Needs at least one word to broadcast; the inner test repeats the outer one.
	if(args.length == 0){
		if(args.length == 0){
			p.sendMessage(ChatColor.RED+"Not enough arguments.");
			return true;
		}}
	if(args.length != 0){
		// Joins all args with a trailing space after each word, so "/bc hello all" broadcasts
		// "hello all ".
		String msg = "";
		for(int i = 0; i < args.length; i++){
			msg += args[i];
			msg += " ";
			}
		Bukkit.broadcastMessage(ChatColor.GREEN+"[Broadcast] "+msg);
		return true;
		}
	
////////////Chat CLEAR		
/////////////Chat CLEAR
/////////////Chat CLEAR
				
		}if (cmd.getName().equalsIgnoreCase("ac")) {
			if(p.hasPermission("admin.clear")){
				// Pushes 100 as the line count, so 101 blank lines go out before the notice.
				ChatClear(100, p.getName());
				return true;	
		}else{
			p.sendMessage(ChatColor.RED+"You don't have permission to do that.");
			return true;
		}
		
////////////Info About plugin		
/////////////Info About plugin
/////////////Info About plugin
		
		}if (cmd.getName().equalsIgnoreCase("ainfo")) {
			// Needs no permission; it reads the authors at list positions 0 and 1 from the plugin
			// description.
			String mainAuthor = this.getDescription().getAuthors().get(0);
			String otherAuthor = this.getDescription().getAuthors().get(1);
			String version = this.getDescription().getVersion();
			String name = this.getDescription().getName();
			p.sendMessage(ChatColor.GREEN+name);
			p.sendMessage(ChatColor.GREEN+"Version: "+ChatColor.GOLD+version);
			p.sendMessage(ChatColor.GREEN+"Developed by: "+ChatColor.GOLD+mainAuthor +" and "+otherAuthor);
			return true;
		
////////////Reload Config////
/////////////Reload Config////
/////////////Reload Config////
			
		}if (cmd.getName().equalsIgnoreCase("areload")) {
			// Re-reading and then saving at once rewrites the file from what was just loaded;
			// without permission it returns with no message.
			if(p.hasPermission("admin.reload")){
				reloadConfig();
				saveConfig();
				p.sendMessage(ChatColor.GREEN+"Reloaded Configuration.");
				return true;
			}else{
				return true;
				}
			
			
////////////UNFREEZE PLAYER
/////////////UNFREEZE PLAYER
/////////////UNFREEZE PLAYER
			
		}if (cmd.getName().equalsIgnoreCase("unfreeze")) {
			if(p.hasPermission("admin.unfreeze")){
				if(args.length != 0){
					try {
		                final Player unfreeze = getServer().getPlayer(args[0]);
		                String unid = unfreeze.getUniqueId().toString();
		                 
		                // getStringList gives a list of UUID strings; it is changed in place and
		                // written back under the same key.
		                List<String> frozen = getConfig().getStringList("FrozenUUID");
		                   if(frozen.contains(unid)){
		                	   unfreeze.sendMessage(ChatColor.RED+"You are not frozen anymore!");
		                	   p.sendMessage(unfreeze.getDisplayName()+" is now unfrozen!");
		                	   // remove(Object) deletes only the first matching entry.
		                	   frozen.remove(unid);
		                		getConfig().set("FrozenUUID", frozen);
		                		saveConfig();
		                		return true;
		                	}else{
		                	   p.sendMessage(ChatColor.GOLD+"That player isn't frozen!");
		                	   return true;
		                	   }
		                 
		                } catch (NullPointerException e) {
		                	p.sendMessage(ChatColor.GOLD+"Player is not online.");
		                	return true;
		                	}
				}else{
					p.sendMessage(ChatColor.GOLD+"Not enough arguments.");
					return true;
				}
			}else{
				p.sendMessage(ChatColor.RED+"You don't have permission to do this.");
				return true;
				}
			
			
////////////GETID////
/////////////GETID////
/////////////GETID////
		
}if (cmd.getName().equalsIgnoreCase("getid")) {		
	if(!p.hasPermission("admin.getid")){
		p.sendMessage(ChatColor.RED+"You don't have permissions for that.");
		return true;
		}
	// With a name, prints that player's name, UUID, IP and host name to the sender.
	if(args.length != 0){
		  try {
				final Player target = getServer().getPlayer(args[0]);
				String targetid = target.getUniqueId().toString();
				p.sendMessage(ChatColor.GREEN+"Name: "+ChatColor.DARK_AQUA+target.getDisplayName());
				p.sendMessage(ChatColor.GREEN+"UUID: "+ChatColor.DARK_AQUA+targetid);
				// getAddress is the player's socket address; getHostName may trigger a reverse DNS
				// lookup, while getHostAddress gives the literal IP text.
				p.sendMessage(ChatColor.GREEN+"IP address: "+ChatColor.DARK_AQUA+target.getAddress().getAddress().getHostAddress());
				p.sendMessage(ChatColor.GREEN+"Hostname: "+ChatColor.DARK_AQUA+target.getAddress().getHostName());
				return true;
		  	} catch (NullPointerException e) {
		  		p.sendMessage(ChatColor.RED+"That player is not online.");
		  		return true;
		}
	}
	// With no args the sender's own details are shown.
	if(args.length == 0){
		if(args.length == 0){
				String pid = p.getUniqueId().toString();
				p.sendMessage(ChatColor.GREEN+"Name: "+ChatColor.DARK_AQUA+p.getDisplayName());
				p.sendMessage(ChatColor.GREEN+"UUID: "+ChatColor.DARK_AQUA+pid);
				p.sendMessage(ChatColor.GREEN+"IP address: "+ChatColor.DARK_AQUA+p.getAddress().getAddress().getHostAddress());
				p.sendMessage(ChatColor.GREEN+"Hostname: "+ChatColor.DARK_AQUA+p.getAddress().getHostName());
				p.sendMessage(ChatColor.GOLD+"Feel free to try /getid <name>, too.");
				return true;
			}
		}
			
			
////////////FREEZE PLAYER
/////////////FREEZE PLAYER			
/////////////FREEZE PLAYER
	
}if (cmd.getName().equalsIgnoreCase("freeze")) {
	
		if(p.hasPermission("admin.freeze")){
			if(args.length != 0){
				try {
	                final Player freeze = getServer().getPlayer(args[0]);
	                String freezeID = freeze.getUniqueId().toString();
	                      
	                // Holders of admin.freeze.exempt cannot be frozen; they get no config entry.
	                if(!freeze.hasPermission("admin.freeze.exempt")){
	                
	                	List<String> frozen = getConfig().getStringList("FrozenUUID");
	                   // Stops a UUID from being added twice.
	                   if(frozen.contains(freezeID)){
	                	   p.sendMessage(freeze.getDisplayName()+ChatColor.RED+" is frozen already!");
	                	   return true;
	                	}
	                   // The new entry goes into a fresh ArrayList built from the stored list,
	                   // which is then written back and saved.
	                   List<String> liste = new ArrayList<String>();
	                	liste.addAll(frozen);
	                	liste.add(freezeID);
	                	
	                	getConfig().set("FrozenUUID", liste);
	                	saveConfig();
	                	
	                	freeze.sendMessage(ChatColor.RED+"You were frozen!");
	                	p.sendMessage(freeze.getDisplayName()+ChatColor.GOLD+" was frozen!");
	            		return true;
	            	
	                }else{
	                p.sendMessage(ChatColor.RED+"You can't freeze that player!");
	          	   	return true;
	                }

	                } catch (NullPointerException e) {
	                	p.sendMessage(ChatColor.RED+"Player not online");
	                	return true;
	                	}
			
			}else{
				p.sendMessage(ChatColor.GOLD+"Please enter a name");
				return true;
			}
			
		}else{
			p.sendMessage(ChatColor.RED+"You don't have permission for that.");
			return true;
		}
			
////////////SLAP PLAYER
/////////////SLAP PLAYER
/////////////SLAP PLAYER
		}if (cmd.getName().equalsIgnoreCase("slap") && p != null) {
		  // No args slaps the sender, which needs admin.slap; exactly one arg slaps a named
		  // player, which needs admin.slap.other; more than one is refused.
		  if (args.length == 0) {
		    if (p.hasPermission("admin.slap")) {
		    
		      p.sendMessage(ChatColor.YELLOW+"Why do you slap yourself?");
		      // Sets Y to 0.4 and X to 0.7 on the current velocity, so the push always goes toward
		      // positive X, and the 1 point of damage is half a heart.
		      Vector slapX = p.getVelocity().setY(0.4).setX(0.7);
		      p.setVelocity(slapX);
		      p.damage(1);
		      return true;
		    }else{
		    p.sendMessage(ChatColor.RED+"You don't have permissions for that.");
		    return true;
		    }
		  }else if (args.length > 1) {
			  p.sendMessage(ChatColor.RED+"Too much arguments.");
		      return true;
		    } 
	
		  if(p.hasPermission("admin.slap.other")){
		    try {
		      Player target = getServer().getPlayer(args[0]);
		      Vector slapX = target.getVelocity().setY(0.4).setX(0.7);
		      p.sendMessage(ChatColor.YELLOW+"You slapped: "+ target.getDisplayName());
		      target.setVelocity(slapX);
		      target.damage(1);
		      return true;
		    }  catch (NullPointerException e) {
		                	p.sendMessage(ChatColor.RED+"Player is not online.");
		                	return true;
		          }
		  }else{
			  p.sendMessage(ChatColor.RED+"You don't have permissions for that.");
			  return true;
		  }
		  
/////////////DRUNK PLAYER		
/////////////DRUNK PLAYER		
/////////////DRUNK PLAYER		
		  }if (cmd.getName().equalsIgnoreCase("drunk")) {
		    	if(!p.hasPermission("admin.drunk")){
		    		p.sendMessage(ChatColor.RED+"You don't have permission for that command.");
		    		return true;
		    	}else{
		    		// One arg applies the default: 600 ticks (30 seconds) of nausea at amplifier
		    		// 3.
		    		if(args.length == 1){
		    			try {
		    		          Player drunk = getServer().getPlayer(args[0]);
		    		         drunk.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 600, 3));
		    		         p.sendMessage(ChatColor.GREEN+drunk.getDisplayName()+" is now drunk!");
		    		         drunk.sendMessage(ChatColor.GREEN+"You are now drunk!");
		    		         return true;
		    		       }  catch (NullPointerException e) {
		    		                	p.sendMessage(ChatColor.RED+"Player is not online.");
		    		                	return true;
		    		          }
		    		}else{
		    			if(args.length == 2){
		    				try {
		    					Player drunk = getServer().getPlayer(args[0]);
		    					// A non-numeric time goes to the NumberFormatException catch; an
		    					// unknown name throws the NullPointerException on its first use
		    					// below.
		    					int time = Integer.parseInt(args[1]);
		    					// Only values of 100 or less pass this check.
		    					if(time < 101){
		    						p.sendMessage(ChatColor.GREEN+drunk.getDisplayName()+" is now drunk");
		    						drunk.sendMessage(ChatColor.RED+"You are now drunk.");
		    						// Duration is time times 400 ticks: 5 gives 2000 ticks (100
		    						// seconds), and 100 gives 40000.
		    						drunk.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, time*20*20, 3));
		    						return true;
		    					}else{
		    						p.sendMessage(ChatColor.RED+"You can't enter an amount higher than 100!");
		    						return true;
		    					}
		    					
		    		         }  catch (NullPointerException e) {
		    		                	p.sendMessage(ChatColor.RED+"Player is not online.");
		    		                	return true;
		    		          }
		    		          catch (NumberFormatException e) {
		    		                	p.sendMessage(ChatColor.RED+"Please enter a number as the time.");
		    		                	return true;
		    		          }
		    			}else{
		    				// No args makes the sender drunk without a name lookup; three or more
		    				// args match no branch and end silently.
		    				if(args.length == 0){
		    				p.sendMessage(ChatColor.GREEN+"You are now drunk!");
		    				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 600, 3));
		    				return true;
		    				
		    			}
		    		}
		    	}
	}	
	}
	// Reached by names that match no block and by branches that fall through without returning.
	return true;
}}
