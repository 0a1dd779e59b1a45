/*
 * Tests the RemoteAccess plug-in end to end by running it inside the Server class. Each test
 * writes the plug-in's config.yml under a temporary folder, or leaves it out, and builds a Server
 * that loads and enables the plug-in. It then feeds console lines such as "NAME /command args"
 * through dispatch. System.out is redirected into a buffer, so run returns exactly what one line
 * printed. Tests check that text and server state: stopped, plugin, world time and online players.
 * Call start or startLoggedIn before run or expect, because server stays null until then.
 */
package main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RemoteTest{

	/**
	 * Gives each test a fresh root, used as the plugins folder, so config files never carry over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Captured when the test object is built, before start redirects output, so restore can put
	 * the real console back.
	 */
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	// Starts the server on the temporary plugins folder, with this password in config.yml (null: no config.yml).
	private Path start(String password) throws Exception{
		// Matches the path JavaPlugin builds from the plug-in's name; it is returned even when no
		// file is written.
		Path config = folder.getRoot().toPath().resolve("RemoteAccess/config.yml");
		if(password != null){
			Files.createDirectories(config.getParent());
			Files.write(config, ("Password: " + password + "\n").getBytes());
		}
		// Redirected before the Server is built so its enable output lands in the buffer;
		// autoflush pushes each println through at once.
		System.setOut(new PrintStream(out, true));
		// A second start in one test builds a new Server, which replaces Bukkit's static server
		// and enables a new plug-in that reads config.yml again.
		server = new Server(folder.getRoot());
		return config;
	}

	private Path startLoggedIn() throws Exception{
		Path config = start("secret");
		// Alice's first line also makes her join, and she logs in with the password start wrote.
		run("alice /login secret");
		return config;
	}

	// Types a console line and gives what the console shows.
	private String run(String line){
		// Clearing first keeps only this line's output, including a "joined the game" line when
		// the name is new.
		out.reset();
		server.dispatch(line);
		return out.toString();
	}

	private void expect(String line, String text){
		String shown = run(line);
		// The shown text doubles as the failure message, so a failure prints what the console
		// really displayed.
		assertTrue(shown, shown.contains(text));
	}

	@After
	public void restore(){
		System.setOut(console);
	}

	@Test
	public void enableWritesConfigAndKeepsASetPassword() throws Exception{
		Path config = start(null);
		// With no config.yml, enabling the plug-in writes one whose password is "Not set".
		assertEquals("Password: Not set\n", new String(Files.readAllBytes(config)));
		start("secret");
		// A password already in the file survives enable unchanged.
		assertEquals("Password: secret\n", new String(Files.readAllBytes(config)));
	}

	@Test
	public void loginAnswers() throws Exception{
		start(null);
		expect("alice /login", "Please enter the password");
		expect("alice /login secret", "No password specified in config, you cannot log in...");
		start("secret");
		expect("alice /login wrong", "Invalid password!");
		expect("alice /login secret", "Succesfully logged in");
	}

	@Test
	public void remoteNeedsLoginAndListsCommands() throws Exception{
		start("secret");
		expect("alice /remote", "You are not logged in!");
		run("alice /login secret");
		expect("alice /remote", "------------------ V1.0.0 -------------------");
	}

	@Test
	public void stop() throws Exception{
		startLoggedIn();
		expect("alice /remote stop", "Stopping the server...");
		assertTrue(server.stopped);
	}

	@Test
	public void reloadEnablesAFreshPluginWithItsConfigReadAgain() throws Exception{
		Path config = startLoggedIn();
		Object old = server.plugin;
		// The file changes before reload, so only a fresh read of config.yml can accept "changed";
		// alice's earlier login does not carry over to the new plug-in.
		Files.write(config, "Password: changed\n".getBytes());
		expect("alice /remote reload", "Reloading the server...");
		assertNotSame(old, server.plugin);
		expect("alice /remote", "You are not logged in!");
		expect("alice /login changed", "Succesfully logged in");
	}

	@Test
	public void kick() throws Exception{
		startLoggedIn();
		// Bob joins by sending a line, so the kick leaves only alice online.
		run("bob /login");
		expect("alice /remote kick bob", "Succesfully kicked bob!");
		assertEquals(1, Bukkit.getOnlinePlayers().size());
	}

	@Test
	public void missingOrOfflinePlayer() throws Exception{
		startLoggedIn();
		expect("alice /remote kick", "Please specify a player");
		expect("alice /remote login", "Please specify a player");
		// Bob has never sent a line, so he is not online for any of the three commands.
		for(String command : new String[]{"kick", "login", "logout"}){
			expect("alice /remote " + command + " bob", "That player isn't online!");
		}
	}

	@Test
	public void loginAnotherPlayer() throws Exception{
		startLoggedIn();
		run("bob /login");
		String shown = run("alice /remote login bob");
		assertTrue(shown, shown.contains("Succesfully logged bob in!") && shown.contains("You were logged in by alice."));
		expect("bob /remote", "V1.0.0");
	}

	@Test
	public void logoutAnotherPlayer() throws Exception{
		startLoggedIn();
		run("bob /login secret");
		run("alice /remote login bob");
		run("bob /login secret");
		String shown = run("alice /remote logout bob");
		assertTrue(shown, shown.contains("Succesfully logged bob out!") && shown.contains("You were logged out by alice."));
		expect("bob /remote", "You are not logged in!");
	}

	@Test
	public void plugins() throws Exception{
		startLoggedIn();
		// The reply goes to alice, so Player.sendMessage prefixes it with "[alice]".
		expect("alice /remote plugins", "[alice] RemoteAccess");
	}

	@Test
	public void dayAndNight() throws Exception{
		startLoggedIn();
		expect("alice /remote day", "Succesfully set the time to day");
		assertEquals(1000, server.world.time);
		expect("alice /remote night", "Succesfully set the time to night");
		assertEquals(13000, server.world.time);
	}

	@Test
	public void isNumeric(){
		// A decimal with a point counts as numeric.
		assertTrue(Remote.isNumeric("12.5"));
		assertFalse(Remote.isNumeric("abc"));
	}

}
