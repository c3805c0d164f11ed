// Stand-in for a Bukkit server, not a game server: loads the plug-in that plugin.yml names
// and plays the player actions typed on standard input (see the README).
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	public final Map<String,Player> players=new LinkedHashMap<String,Player>();
	private final PluginManager manager=new PluginManager();
	private final Map<String,Map<String,String>> commands;
	private final JavaPlugin plugin;

	public static void main(String[] args) throws Exception
	{
		Server server=new Server();
		Scanner in=new Scanner(System.in);
		for(boolean weiter=true;weiter;)
			try
			{
				weiter=server.handle(in.hasNextLine()?in.nextLine():"stop");
			}
			catch(RuntimeException e)
			{
				System.out.println(e);
			}
	}
	public Server() throws ReflectiveOperationException
	{
		Bukkit.server=this;
		Map<String,Object> yml=new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands=(Map<String,Map<String,String>>)yml.get("commands");
		plugin=(JavaPlugin)Class.forName((String)yml.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}
	public PluginManager getPluginManager()
	{
		return manager;
	}
	public Collection<Player> getOnlinePlayers()
	{
		return players.values();
	}
	/** Plays one line of input; false after stop. */
	public boolean handle(String line)
	{
		String[] w=line.trim().split(" +");
		if(w[0].equals("stop"))
		{
			plugin.onDisable();
			return false;
		}
		if(w[0].equals("join"))
		{
			Location at=new Location(new World(),Double.parseDouble(w[2]),Double.parseDouble(w[3]),Double.parseDouble(w[4]));
			Player p=new Player(w[1],at,Arrays.asList(w).subList(5,w.length));
			players.put(w[1],p);
			manager.callEvent(new PlayerJoinEvent(p));
		}
		else if(w[0].equals("sign"))
		{
			String[] lines={"","","",""},typed=line.trim().split(" ",3)[2].split("\\|",4);
			System.arraycopy(typed,0,lines,0,typed.length);
			manager.callEvent(new SignChangeEvent(players.get(w[1]),lines));
			System.out.println("sign: "+String.join("|",lines));
		}
		else
		{
			Player p=players.get(w[0]);
			String name=w[1].substring(1);
			// Looked up by exact plugin.yml name only; Bukkit also resolves aliases and checks the
			// command's permission before calling onCommand.
			Map<String,String> command=commands.get(name);
			// Usage is sent as written; Bukkit replaces <command> in it with the label.
			if(command==null)
				p.sendMessage("Unknown command.");
			else if(!plugin.onCommand(p,new Command(name),name,Arrays.copyOfRange(w,2,w.length)))
				p.sendMessage(command.get("usage"));
		}
		return true;
	}
}
