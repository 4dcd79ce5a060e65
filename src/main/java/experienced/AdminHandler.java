/*
 * Enforces the config state that Admin's commands write: the FrozenUUID list and the per-UUID
 * warning count. Each handler reads the list from the config again on every event instead of
 * caching it, so a freeze or unfreeze takes effect with the next event. The constructor registers
 * the listener, so creating the object in onEnable wires it up.
 */
package experienced;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class AdminHandler implements Listener {
	private Admin plugin;
	
    public AdminHandler(Admin instance) {
    	plugin = instance;
    	// Registration happens here, so a handler is live as soon as it is built.
    	plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority=EventPriority.HIGHEST)
    	public void onLogin(PlayerLoginEvent l){
    		 // The list read here stays a snapshot, so the second contains check below sees the
    		 // same entries even after the config is rewritten.
    		 List<String> frozen = plugin.getConfig().getStringList("FrozenUUID");
    		 String id = l.getPlayer().getUniqueId().toString();
    	
    		if(frozen.contains(id)){
    			// Removing the UUID and adding it again moves it to the end of the stored list,
    			// and the result is saved.
    			List<String> liste = new ArrayList<String>();
            	liste.addAll(frozen);
            	liste.remove(id);
            	liste.add(id);
            	plugin.getConfig().set("FrozenUUID", liste);
            	plugin.saveConfig();
    			
    		}
            	
    		if(frozen.contains(id)){
            	for(Player admin : plugin.getServer().getOnlinePlayers()){
        			// Only online holders of admin.freeze are told that a frozen player joined.
        			if(admin.hasPermission("admin.freeze")){
        				admin.sendMessage(ChatColor.YELLOW+l.getPlayer().getName()+ChatColor.GREEN+" joined and is still frozen!");
        				}
        			}
            	}
            	
            	if(plugin.getConfig().contains(id)){
            		// A warning count of exactly 4, set by Admin's fourth warn, rejects the login
            		// as banned.
            		if(plugin.getConfig().getInt(id) == 4){
            			l.disallow(PlayerLoginEvent.Result.KICK_BANNED, "You had too much warnings.");
            		}
            	}
	}
    

    @EventHandler(priority=EventPriority.NORMAL)
    public void onMove(PlayerMoveEvent m){
        List<String> frozen = plugin.getConfig().getStringList("FrozenUUID");
        String uuid = m.getPlayer().getUniqueId().toString();
        if (frozen.contains(uuid)){
           Location l = m.getPlayer().getLocation();
           // Teleports the frozen player to the location they already hold, which keeps them in
           // place.
           m.getPlayer().teleport(l);
        }

        }
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onInteract(PlayerInteractEvent e){
        List<String> frozen = plugin.getConfig().getStringList("FrozenUUID");
        String uuid = e.getPlayer().getUniqueId().toString();
        if (frozen.contains(uuid)){
           e.getPlayer().sendMessage(ChatColor.RED+"You can't do that when you're frozen.");
           // Cancels every interaction by a frozen player and sends a message each time.
           e.setCancelled(true);
        }

        }
    
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onCommandPreprocess(PlayerCommandPreprocessEvent e){
    	// Any message starting with a slash is a command; frozen players have every command
    	// cancelled.
    	if(e.getMessage().startsWith("/")){
        List<String> frozen = plugin.getConfig().getStringList("FrozenUUID");
        String id = e.getPlayer().getUniqueId().toString();
        
        if (frozen.contains(id)){
        e.getPlayer().sendMessage(ChatColor.RED+"You can't do that when you're frozen.");
        e.setCancelled(true);
        }
    	}

        }
}
