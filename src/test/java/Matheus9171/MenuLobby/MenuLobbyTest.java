/*
 * Drives the plug-in end to end. A local ping server answers on a free port, a written config.yml
 * feeds the plug-in, and the tests tick the scheduler, type console lines and check the log,
 * inventories and messages. All tests share one static Server, its players and the config file, so
 * each job relies on what earlier ones left. NAME_ASCENDING keeps the jobs in that order.
 */
package Matheus9171.MenuLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Filter;
import java.util.logging.LogRecord;

import net.minecraft.server.v1_7_R2.Item;
import net.minecraft.server.v1_7_R2.MinecraftServer;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The jobs in order, on one server: entry 1 answers the ping, entry 2 is offline. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuLobbyTest {
	/**
	 * Relative to the working directory. start overwrites it on every run, and job4 edits it in
	 * place.
	 */
	static final Path CONFIG = Paths.get("plugins/MenuLobby/config.yml");
	static final List<String> log = new ArrayList<String>();
	static Server server;
	static int port;

	@BeforeClass
	public static void start() throws Exception {
		// Binding port 0 picks a free port, and closing it at once lets the ping server bind the
		// same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// main loops on accept forever, so it gets its own thread. An IOException there is dropped
		// and only shows later as failed pings.
		new Thread() {
			public void run() {
				try {
					MinecraftServer.main(new String[] {"" + port, "Lobby de teste", "5", "20"});
				} catch (IOException e) {
				}
			}
		}.start();
		Files.createDirectories(CONFIG.getParent());
		// Entry 1 gives only its port, so job1 sees the plug-in write the rest as defaults. Entry
		// 2 pings port 0, which cannot be reached, so it stays offline.
		Files.write(CONFIG, ("Menu: {Ping: {Delay: 1}}\n'1': {Port: " + port + "}\n'2': {Slot: 1, ID: '1:0', OffLine: '14:1', NameOn: '&aDois', NameOff: '&cDois',"
				+ " Identificador: Dois, PingServer: true, ServerIP: localhost, Port: 0, LoreOffLine: [desligado]}").getBytes(StandardCharsets.UTF_8));
		// Constructing the Server enables the plug-in, so the config file has to be written first.
		server = new Server();
		// add always returns true, so every record is still logged as well as kept. Messages from
		// onEnable came before this filter and are not kept.
		server.getLogger().setFilter(new Filter() {
			public boolean isLoggable(LogRecord record) {
				return log.add(record.getMessage());
			}
		});
	}

	static String read() throws IOException {
		return new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8);
	}

	@Test
	public void job1EnableWritesTheDefaultsUnderTheFileValues() throws IOException {
		String config = read();
		assertTrue(config, config.contains("Delay: 1\n    1_Server_Per_Ping: true\n  DebugMode: true") && config.contains("BlockDrops: true"));
		assertTrue(config, config.contains("'1':\n  Port: " + port + "\n  Slot: 0\n  ID: '276:0'"));
	}

	@Test
	public void job2PingsOneServerARunInTurn() {
		// The first ping run falls on tick 90 and logs entry 1's four lines. The next run, 20
		// ticks later, tries only entry 2.
		server.tick(89);
		assertEquals(0, log.size());
		server.tick(1);
		assertEquals(Arrays.asList("ID: pvpcommina", "Motd: Lobby de teste", "Online: 5", "MaxPlayers: 20"), log.subList(0, 4));
		log.clear();
		server.tick(19);
		assertEquals(0, log.size());
		server.tick(1);
		assertEquals(Arrays.asList("[BungeeMenu] Não foi possivel conectar com o servidor: dois"), log);
	}

	/**
	 * The listening socket completes the TCP handshake but is never accepted or written to, so the
	 * first read waits out Menu.Timeout. Name sorting puts this before job2PingsOne..., since G
	 * sorts before s.
	 */
	@Test(timeout = 5000, expected = SocketTimeoutException.class)
	public void job2PingGivesUpAfterTheTimeout() throws IOException {
		try (ServerSocket silent = new ServerSocket(0)) {
			PingEvent.getMOTD("localhost", silent.getLocalPort());
		}
	}

	@Test
	public void job3MenuShowsOnlineAndOfflineEntries() {
		server.handle("ana chat /BungeeMenu");
		Player ana = server.player("ana");
		assertEquals("§b§lNavegação rapida", ana.open.getTitle());
		assertEquals(27, ana.open.getSize());
		// The ping time at the end varies, so only the prefix is compared.
		server.tick(1);
		assertTrue(ana.open.getItem(0).toString().startsWith("276:0, 5, §a§lPvPComMina, [§b§lClique para conectar, ,"
				+ " §a§lJogadores Online: 5 §d/ §a20, §a§lMotd: Lobby de teste, §a§lPing: "));
		assertEquals("14:1, 1, §cDois, [desligado]", ana.open.getItem(1).toString());
	}

	@Test
	public void job4ReloadIsForOperatorsOnly() throws IOException {
		Player ana = server.player("ana");
		Files.write(CONFIG, read().replace("&b&lNavegação rapida", "&eOutro").getBytes(StandardCharsets.UTF_8));
		// Ana is not an operator yet, so this reload leaves the loaded title in place.
		server.handle("ana chat /BungeeMenu reload");
		assertEquals("&b&lNavegação rapida", Main.pl.getConfig().getString("Menu.Name"));
		server.handle("ana op");
		server.handle("ana chat /BungeeMenu reload");
		assertEquals("§aConfig Recarregada!", ana.received.get(ana.received.size() - 1));
		server.handle("ana chat /BungeeMenu");
		assertEquals("§eOutro", ana.open.getTitle());
		server.dispatchCommand(new CommandSender() {
			public void sendMessage(String message) {
				log.add(message);
			}

			public boolean isOp() {
				return true;
			}
		}, "BungeeMenu reload");
		assertEquals("§aConfig Recarregada!", log.get(log.size() - 1));
	}

	@Test
	public void job5JoinGivesTheNavigationItem() {
		server.handle("bia join");
		assertEquals("403:0, 1, §aNavegação Rapida §7(Botão direito), null", server.player("bia").getInventory().getItem(3).toString());
	}

	@Test
	public void job6DropIsCancelled() {
		assertEquals("bia drop: cancelled", server.handle("bia drop"));
	}

	@Test
	public void job7RightClickWithTheNavigationItemOpensTheMenu() {
		// Neither a left click nor a right click on slot 0 opens the menu. Only a right click
		// while holding slot 3 does, and that interact is cancelled.
		assertEquals("bia interact", server.handle("bia interact 3 LEFT_CLICK_AIR"));
		assertEquals("bia interact", server.handle("bia interact 0 RIGHT_CLICK_AIR"));
		assertNull(server.player("bia").open);
		assertEquals("bia interact: cancelled", server.handle("bia interact 3 RIGHT_CLICK_BLOCK"));
		assertEquals("§eOutro", server.player("bia").open.getTitle());
	}

	@Test
	public void job8ClickOnAnOnlineItemSendsThePlayer() {
		Player ana = server.player("ana");
		server.tick(1);
		// Slot 1 is the offline entry: the click is cancelled and the menu closes with no connect
		// message.
		assertEquals("ana click: cancelled", server.handle("ana click 1"));
		assertEquals("(closed)", ana.received.get(ana.received.size() - 1));
		server.handle("ana chat /BungeeMenu");
		server.tick(1);
		assertEquals("ana click: cancelled", server.handle("ana click 0"));
		assertEquals(Arrays.asList("(closed)", "(BungeeCord: Connect pvpcommina)", "§7Jogo§9> §bVocê entrou no servidor: §cpvpcommina"),
				ana.received.subList(ana.received.size() - 3, ana.received.size()));
		server.handle("ana join");
		// The menu is closed now, so this clicks slot 3 of ana's own inventory, and that click is
		// not cancelled.
		assertEquals("ana click", server.handle("ana click 3"));
		server.tick(10);
		assertEquals("Run and bia's menu", 2, server.tasks.size());
	}

	@Test
	public void job9ModifyMaxStack() throws Exception {
		Item item = new Item();
		// maxStackSize is private, so the test reads it back by reflection.
		Menu.modifyMaxStack(item, 128);
		Field field = Item.class.getDeclaredField("maxStackSize");
		field.setAccessible(true);
		assertEquals(128, field.getInt(item));
	}
}
