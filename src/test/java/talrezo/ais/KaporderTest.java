/*
 * Drives Kaporder over a loopback socket, with the test acting as the server: it scripts the lines
 * the server sends and checks the actions the AI writes back. Most tests go through play(), which
 * runs ai.start() against those lines; one test fills the AI's package fields itself and calls
 * processTurn() once. The gamestate() helper builds a one-row map, so every position is (0, y).
 */
package talrezo.ais;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.junit.Assert;
import org.junit.Test;

import talrezo.Coordinate;
import talrezo.PlayerResources;
import talrezo.TalrezoException;
import talrezo.connection.TcpClient;
import talrezo.enums.Tile;
import talrezo.json.MapBean;
import talrezo.json.PlayerBean;

public class KaporderTest {
	private static final String CONNECTED = "{\"message\":\"connect\",\"status\":true}";

	private static String player(String name, int x, int y) {
		return "{\"name\":\"" + name + "\",\"health\":100,\"position\":{\"x\":" + x + ",\"y\":" + y + "},"
				+ "\"primaryWeapon\":{\"type\":\"laser\",\"level\":1},\"secondaryWeapon\":{\"type\":\"droid\",\"level\":1}}";
	}

	private static String gamestate(String map, String first, String second) {
		return "{\"message\":\"gamestate\",\"turn\":1,\"players\":[" + first + "," + second + "],\"map\":{\"data\":[\"" + map + "\"]}}";
	}

	/**
	 * Sends the lines to ai.start() from a server socket, then closes, and returns what ai sent after its handshake
	 * and loadout.
	 */
	private static List<String> play(Kaporder ai, String... lines) throws Exception {
		// Port 0 lets the system pick a free port, which setPort hands to the AI.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ai.setPort(server.getLocalPort());
			FutureTask<Socket> accept = new FutureTask<Socket>(() -> {
				Socket socket = server.accept();
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
				for (String line : lines) {
					out.print(line + "\n");
				}
				out.flush();
				// After the scripted lines the AI reads end of stream.
				socket.shutdownOutput();
				return socket;
			});
			new Thread(accept).start();
			ai.start();
			Socket socket = accept.get();
			// Reading stops on this timeout, so the AI's lines must arrive within 300 ms of each
			// other.
			socket.setSoTimeout(300);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			List<String> sent = new ArrayList<String>();
			try {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					sent.add(line);
				}
			} catch (SocketTimeoutException e) {
				// ai keeps its socket open once start() returns
			}
			return sent.subList(2, sent.size());
		}
	}

	@Test
	public void shootsWithStrongestWeaponInRange() throws Exception {
		// other is four steps away in a straight line: out of the droid's range 3, in the laser's 5.
		String turn = gamestate("GGGGGG", player("kaporder", 0, 0), player("other", 0, 4));
		// From (0,0) to (0,4) is dx 0 and dy 4, four RIGHT_UP steps of (0, 1), hence "right-up".
		Assert.assertEquals(Arrays.asList("{\"message\":\"action\",\"type\":\"laser\",\"direction\":\"right-up\"}"),
				play(new Kaporder(), CONNECTED, turn, turn));
	}

	@Test
	public void walksToNeededResourceAndMinesIt() throws Exception {
		// other stands on a spawn tile, which no route enters.
		String turn = gamestate("OSGGR", player("kaporder", 0, 2), player("other", 0, 1));
		// The laser upgrades with rubidium, the R at (0,4); from (0,2) that is two right-up steps,
		// then mining there.
		String move = "{\"message\":\"action\",\"type\":\"move\",\"direction\":\"right-up\"}";
		Assert.assertEquals(Arrays.asList(move, move, "{\"message\":\"action\",\"type\":\"mine\"}"),
				play(new Kaporder(), CONNECTED, turn, turn));
	}

	@Test
	public void upgradesNoMoreThanActionsLeft() throws Exception {
		// Two steps to the rubidium leave one action, and there is enough for both upgrades.
		Kaporder ai = new Kaporder();
		// The test fills game and client itself instead of calling start(), so no handshake or
		// loadout comes before the actions.
		Map<String, Object> turn = ai.message.getMap(gamestate("SGGR", player("kaporder", 0, 1), player("other", 0, 0)));
		ai.game.initialize((MapBean) turn.get("map"), (List<PlayerBean>) turn.get("players"));
		ai.game.setPlayers((List<PlayerBean>) turn.get("players"));
		PlayerResources pr = ai.game.getResources().getPlayerResources("kaporder");
		// Four of each covers the laser's level-1 cost of four rubidium and the droid's, which
		// upgrades with scrap.
		for (int i = 0; i < 4; ++i) {
			pr.incrementResourceCount(Tile.RUBIDIUM);
			pr.incrementResourceCount(Tile.SCRAP);
		}
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket accepted = server.accept()) {
			ai.client = new TcpClient(socket);
			ai.processTurn();
			// Shutting down the sending side after processTurn makes the last readLine return
			// null, which shows only one upgrade was sent.
			socket.shutdownOutput();
			BufferedReader in = new BufferedReader(new InputStreamReader(accepted.getInputStream()));
			// These two lines are the AI's actions before its upgrade and are not checked.
			in.readLine();
			in.readLine();
			Assert.assertEquals("{\"message\":\"action\",\"type\":\"upgrade\",\"weapon\":\"laser\"}", in.readLine());
			Assert.assertNull(in.readLine());
		}
	}

	@Test
	public void followsAnotherPlayersMine() throws Exception {
		Kaporder ai = new Kaporder();
		// The second gamestate lists the players in the other order, and the last line reports a
		// mine by "other" on the scrap tile C at (0,1).
		play(ai, CONNECTED, gamestate("GC", player("kaporder", 0, 0), player("other", 0, 1)),
				gamestate("GC", player("other", 0, 1), player("kaporder", 0, 0)),
				"{\"message\":\"action\",\"type\":\"mine\",\"from\":\"other\"}");
		Assert.assertEquals(1, ai.game.getResources().getPlayerResources("other").getResourceCount(Tile.SCRAP));
		Assert.assertEquals(1, ai.game.getResources().getResourceCountAt(new Coordinate(0, 1)));
	}

	@Test
	public void refusedHandshake() throws Exception {
		try {
			// A connect reply with status false must make start() throw; Assert.fail catches a
			// normal return.
			play(new Kaporder(), "{\"message\":\"connect\",\"status\":false}");
			Assert.fail();
		} catch (TalrezoException e) {
			Assert.assertEquals("Connection refused by server", e.getMessage());
		}
	}
}
