/*
 * Runs a Bukkit plugin that keeps numbered sign notes in the static map speicher and a notice list
 * in allgemein, both shared with the sign listener. On enable it loads the map from
 * speicherhash.tsi by Java serialization and the list line by line from export.txt. On disable it
 * writes both back the same way; commands read a note, teleport to it, or show the latest ID.
 */
package clive.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Serializable{
	private static final long serialVersionUID=1L;
	/**
	 * Maps each sign ID to its note; the sign listener fills it and onDisable saves it whole.
	 */
	public static HashMap<Integer,TeamNach> speicher=new HashMap<Integer,TeamNach>();
	// first entry holds the next sign ID, the rest are players already notified
	public static ArrayList<String> allgemein=new ArrayList<String>();
	/**
	 * Next ID to hand out, so the last used one is count-1.
	 */
	public static int count;
	File hash = null, export = null;

	public void onEnable()
	{
		int c=0;
		// Constructing the listener registers it with the server, so no reference needs to be
		// kept.
		new placeSign(this);
		File verzeichnis=new File("plugins/tis");
		hash=new File("plugins/tis/speicherhash.tsi");
		export=new File("plugins/tis/export.txt");
		if(!verzeichnis.exists())
			verzeichnis.mkdirs();
		if(!hash.exists())
			try {
				hash.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		if(!export.exists())
			try {
				export.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		try {
			// On a freshly created empty file this constructor throws EOFException, caught below,
			// and reading export.txt is then skipped as well.
			ObjectInputStream einlesen=new ObjectInputStream(new FileInputStream(hash));
			speicher=(HashMap<Integer, TeamNach>) einlesen.readObject();
			einlesen.close();
			BufferedReader einlesenexpo=new BufferedReader(new FileReader(export));
			String s;
			while((s=einlesenexpo.readLine())!=null)
			{
				allgemein.add(c,s);
				c++;
			}
			einlesenexpo.close();
			// The first line is the next sign ID, which placeSign keeps at index 0.
			if(!allgemein.isEmpty())
				count=Integer.parseInt(allgemein.get(0));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	public void onDisable()
	{
		try {
			ObjectOutputStream speichern=new ObjectOutputStream(new FileOutputStream(hash));
			speichern.writeObject(speicher);
			speichern.close();
			PrintWriter schreibenexpo=new PrintWriter(new FileWriter(export));
			for(int c=0;c<allgemein.size();c++)
				schreibenexpo.println(allgemein.get(c));
			schreibenexpo.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public boolean onCommand(CommandSender sender,Command cmd, String commandLabel, String[] args)
	{
		if(!(sender instanceof Player))
			return false;
		Player p=(Player)sender;
		if(cmd.getName().equals("tistext")&&p.hasPermission("tis.read"))
		{
			// At most nine digits keeps parseInt below Integer.MAX_VALUE; returning false makes
			// Bukkit show the command's usage text.
			if(args.length==0||!args[0].matches("\\d{1,9}")||!speicher.containsKey(Integer.parseInt(args[0])))
				return false;
			int i=Integer.parseInt(args[0]);
			String[] nachricht=speicher.get(i).getNachricht();
			// Index 0 held the [TIS] tag, so only the three remaining sign lines are shown.
			String s=ChatColor.GOLD+"[TIS]"+ChatColor.WHITE+"Text: "+nachricht[1]+" "+nachricht[2]+" "+nachricht[3]+" ";
			p.sendMessage(s);
			return true;
		}
		else
		{
			if(cmd.getName().equals("tistp")&&p.hasPermission("tis.tp"))
			{
				if(args.length==0||!args[0].matches("\\d{1,9}")||!speicher.containsKey(Integer.parseInt(args[0])))
					return false;
				int i=Integer.parseInt(args[0]);
				TeamNach a=speicher.get(i);
				// Uses the player's current world, since a note stores only coordinates.
				p.teleport(new Location(p.getWorld(),a.getX(),a.getY(),a.getZ()));
				String s=ChatColor.GOLD+"[TIS]"+ChatColor.WHITE+" Teleport successful.";
				p.sendMessage(s);
				return true;
			}
			else
			{
				if(cmd.getName().equals("tisid")&&p.hasPermission("tis.read"))
				{
					// Prints the last assigned ID, or -1 before any sign has been made.
					p.sendMessage(ChatColor.GOLD+"[TIS]"+ChatColor.WHITE+" currend ID: "+(count-1));
					return true;
				}
			}
		}
		// Also reached when a command name matches but the permission check fails.
		return false;
	}
}
