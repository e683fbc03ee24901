package talrezo.connection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Sender og mottar meldinger mot serveren, én melding per linje
 */
public class TcpClient {
	private final BufferedReader in;
	private final PrintWriter out;

	public TcpClient(Socket socket) throws IOException {
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
	}

	public void send(String message) {
		out.print(message + "\n");
		out.flush();
	}

	/**
	 * @return neste linje fra serveren, null når serveren har lukket forbindelsen
	 */
	public String receive() throws IOException {
		return in.readLine();
	}
}
