/*
 * Listens for sign edits and player joins: a sign headed [TIS] becomes a numbered note in
 * Main.speicher. Readers are told about new notes once each, tracked by their names in
 * Main.allgemein.
 */
package clive.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class placeSign implements Listener
{
	public placeSign(Main plugin)
	{
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	@EventHandler
	public void placeListener(SignChangeEvent ev)
	{
		if(ev.getLine(0).equals("[TIS]")&&ev.getPlayer().hasPermission("tis.write"))
		{
		// The stored position is the player's location, not the sign block's.
		Main.speicher.put(Main.count,new TeamNach(ev.getPlayer().toString(),ev.getLines(),ev.getPlayer().getLocation().getX(),ev.getPlayer().getLocation().getY(),ev.getPlayer().getLocation().getZ()));
		ev.setLine(0, ChatColor.GOLD+"[TIS] -"+Main.count+"-");
		ev.getPlayer().sendMessage(ChatColor.GOLD+"[TIS]"+ChatColor.WHITE+" Your sign was recognised "+ev.getPlayer().getDisplayName()+" with the ID "+Main.count);
		// Example: with count 5 the sign reads [TIS] -5-, the note is stored under 5, and count
		// becomes 6.
		Main.count++;
		// Clearing the list makes every reader due for a notice again, and index 0 is reset to the
		// next ID.
		Main.allgemein.clear();
		Main.allgemein.add(0, ""+Main.count);
		for(Player p:Bukkit.getOnlinePlayers())
		{
			if(p.hasPermission("tis.read")&&!Main.allgemein.contains(p.getDisplayName()))
			{
				p.sendMessage(ChatColor.GOLD+"[TIS]"+ChatColor.BLUE+" New information for teamler! (ID: "+(Main.count-1)+")");
				Main.allgemein.add(p.getDisplayName());
			}
		}
		}
	}
	@EventHandler
	public void joinListener(PlayerJoinEvent ev)
	{
		if(ev.getPlayer().hasPermission("tis.read")&&!(Main.allgemein.contains(ev.getPlayer().getDisplayName())))
		{
			ev.getPlayer().sendMessage(ChatColor.GOLD+"[TIS]"+ChatColor.BLUE+" New information for teamler! (Current ID: "+(Main.count-1)+")");
			// Slot 0 holds the next sign ID, also before the first sign.
			if(Main.allgemein.isEmpty())
				Main.allgemein.add(""+Main.count);
			// The name stays until the next sign clears the list, so each reader is told once per
			// new sign.
			Main.allgemein.add(ev.getPlayer().getDisplayName());
		}
	}
}
