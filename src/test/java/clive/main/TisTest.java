/*
 * Drives the plug-in through the stub Server: each test joins players with a position and
 * permissions, fires sign events and types commands, then checks the sign's first line and the
 * messages each player received. Main keeps its state in static fields, so neuStart resets them
 * and builds a new Server, which creates and enables a fresh plug-in. start also deletes the files
 * under plugins/tis, so no test sees another's saved data. The restart tests send stop, which
 * disables the plug-in, then call neuStart and check what comes back.
 */
package clive.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.junit.Before;
import org.junit.Test;

public class TisTest
{
	/**
	 * Every expected message starts with gold [TIS]; NEU ends at '(' and each test closes it with
	 * its own ID text and ')'.
	 */
	private static final String TIS=ChatColor.GOLD+"[TIS]",TEXT=TIS+ChatColor.WHITE,NEU=TIS+ChatColor.BLUE+" New information for teamler! (";
	private Server server;

	@Before
	public void start() throws Exception
	{
		// The empty name targets the plugins/tis folder itself, after its two files; File.delete
		// just returns false for a missing file or a non-empty folder.
		for(String name:new String[]{"speicherhash.tsi","export.txt",""})
			new File("plugins/tis/"+name).delete();
		neuStart();
	}
	private void neuStart() throws Exception
	{
		Main.speicher.clear();
		Main.allgemein.clear();
		Main.count=0;
		server=new Server();
	}
	/**
	 * Takes the console form 'name x y z perm...'; joining again under a name stores a new Player
	 * with an empty received list.
	 */
	private Player join(String line)
	{
		server.handle("join "+line);
		return server.players.get(line.split(" ")[0]);
	}
	private String sign(String name,String zeile0)
	{
		String[] lines={zeile0,"fix","the","wall"};
		server.getPluginManager().callEvent(new SignChangeEvent(server.players.get(name),lines));
		return lines[0];
	}
	/**
	 * Server.handle sends the usage text when onCommand returns false, so getting it back means
	 * the command was refused.
	 */
	private String befehl(Player p,String command)
	{
		server.handle(p.getDisplayName()+" "+command);
		return p.received.get(p.received.size()-1);
	}

	@Test
	public void signTakesNextIdAndTellsReaders()
	{
		Player anna=join("anna 0 0 0 tis.write"),bob=join("bob 0 0 0 tis.read");
		assertEquals(TIS+" -0-",sign("anna","[TIS]"));
		assertEquals(List.of(TEXT+" Your sign was recognised anna with the ID 0"),anna.received);
		// bob joined before any sign, so he first got the join notice with ID -1, then the notice
		// for sign 0.
		assertEquals(List.of(NEU+"Current ID: -1)",NEU+"ID: 0)"),bob.received);
		// The lowercase tag is left unchanged and takes no ID.
		assertEquals("[tis]",sign("anna","[tis]"));
		join("carl 0 0 0 tis.read");
		// carl lacks tis.write, so his sign stays plain, bob hears nothing, and the next ID is
		// still 1.
		assertEquals("[TIS]",sign("carl","[TIS]"));
		assertEquals(2,bob.received.size());
		assertEquals(TIS+" -1-",sign("anna","[TIS]"));
	}
	@Test
	public void readerIsToldOnJoinOnceUntilNextSign()
	{
		join("anna 0 0 0 tis.write");
		sign("anna","[TIS]");
		assertEquals(List.of(NEU+"Current ID: 0)"),join("bob 0 0 0 tis.read").received);
		// Same ID as before, so this rejoin gets nothing.
		assertEquals(List.of(),join("bob 0 0 0 tis.read").received);
		join("bob 0 0 0");
		sign("anna","[TIS]");
		// Sign 1 makes the notice due again for a reader.
		assertEquals(List.of(NEU+"Current ID: 1)"),join("bob 0 0 0 tis.read").received);
	}
	@Test
	public void tistextShowsLastThreeLines()
	{
		join("anna 0 0 0 tis.write");
		sign("anna","[TIS]");
		Player bob=join("bob 0 0 0 tis.read");
		assertEquals(TEXT+"Text: fix the wall ",befehl(bob,"/tistext 0"));
		for(String falsch:new String[]{"","1","x"})
			assertEquals("/tistext <id>",befehl(bob,"/tistext "+falsch));
	}
	@Test
	public void tistpMovesToWhereSignWasWritten()
	{
		join("anna 1 64 -2.5 tis.write");
		sign("anna","[TIS]");
		Player bob=join("bob 9 9 9 tis.tp");
		assertEquals(TEXT+" Teleport successful.",befehl(bob,"/tistp 0"));
		// Lands at anna's coordinates when she wrote the sign.
		assertEquals("1.0 64.0 -2.5",bob.getLocation().toString());
		for(String falsch:new String[]{"","1"})
			assertEquals("/tistp <id>",befehl(bob,"/tistp "+falsch));
	}
	@Test
	public void tisidShowsLastId()
	{
		Player anna=join("anna 0 0 0 tis.write tis.read");
		assertEquals(TEXT+" currend ID: -1",befehl(anna,"/tisid"));
		sign("anna","[TIS]");
		assertEquals(TEXT+" currend ID: 0",befehl(anna,"/tisid"));
	}
	@Test
	public void commandWithoutPermissionGetsUsage()
	{
		assertEquals("/tistp <id>",befehl(join("carl 0 0 0 tis.read"),"/tistp 0"));
		// A sender that is not a Player makes onCommand return false.
		assertFalse(new Main().onCommand(new CommandSender(){},new Command("tisid"),"tisid",new String[0]));
	}
	@Test
	public void restartKeepsSignsAndNextId() throws Exception
	{
		join("anna 0 0 0 tis.write");
		sign("anna","[TIS]");
		server.handle("stop");
		// The statics are wiped, so text and ID must come back from saved data.
		neuStart();
		Player bob=join("bob 0 0 0 tis.read");
		assertEquals(TEXT+"Text: fix the wall ",befehl(bob,"/tistext 0"));
		assertEquals(TEXT+" currend ID: 0",befehl(bob,"/tisid"));
	}
	@Test
	public void readerJoiningBeforeAnySignKeepsRestartWorking() throws Exception
	{
		join("bob 0 0 0 tis.read");
		server.handle("stop");
		neuStart();
		Player anna=join("anna 0 0 0 tis.write tis.read");
		assertEquals(TEXT+" currend ID: -1",befehl(anna,"/tisid"));
		// A reader joining while no sign exists must still leave the next sign at ID 0 after
		// restart.
		assertEquals(TIS+" -0-",sign("anna","[TIS]"));
	}
}
