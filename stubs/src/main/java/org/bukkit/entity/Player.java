// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	private final List<String> permissions;
	private Location location;
	public final List<String> received=new ArrayList<String>();
	public Player(String name,Location location,List<String> permissions)
	{
		this.name=name;
		this.location=location;
		this.permissions=permissions;
	}
	public boolean hasPermission(String permission)
	{
		// Only listed names count; Bukkit also grants permissions by their defaults and to
		// operators.
		return permissions.contains(permission);
	}
	public void sendMessage(String message)
	{
		received.add(message);
		System.out.println("["+name+"] "+message);
	}
	public String getDisplayName()
	{
		return name;
	}
	public Location getLocation()
	{
		return location;
	}
	public World getWorld()
	{
		return location.getWorld();
	}
	public void teleport(Location location)
	{
		this.location=location;
		System.out.println("["+name+"] now at "+location);
	}
}
