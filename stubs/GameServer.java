// Stand-in for the game's server, which is not part of this project. It computes nothing of the
// game: it takes one client, sends the lines of GAMEFILE one by one and prints both sides.
// Run: java stubs/GameServer.java PORT GAMEFILE
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class GameServer {
	public static void main(String[] args) throws Exception {
		List<String> game = Files.readAllLines(Path.of(args[1]));
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress())) {
			System.out.println("listening on 127.0.0.1:" + args[0]);
			try (Socket socket = server.accept()) {
				socket.setSoTimeout(500);
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
				for (String line : game) {
					if (!printClient(in)) {
						System.out.println("client left");
						return;
					}
					out.print(line + "\n");
					out.flush();
					System.out.println("server> " + line);
				}
				printClient(in);
			}
			System.out.println("game file done, connection closed");
		}
	}

	/**
	 * Prints the client's lines until it has been quiet for half a second; false once it has left.
	 */
	private static boolean printClient(BufferedReader in) throws Exception {
		try {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				System.out.println("client> " + line);
			}
			return false;
		} catch (SocketTimeoutException e) {
			return true;
		}
	}
}
