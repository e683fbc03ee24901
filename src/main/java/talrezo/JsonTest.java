package talrezo;

import java.io.IOException;
import java.util.Map;

import talrezo.json.JsonMessage;

/**
 * Enkel main-metode for å ta utvikling av Jackson Json parsing
 */
public class JsonTest {
    public static void main(String[] args) {
	try {
	    // Eksempel på innkommende melding. Ingen whitespace!
	    String string = "{\"message\":\"action\",\"sequence\":[\"up\",\"right-up\",\"down\",\"down\"],\"from\":\"Player2\",\"type\":\"droid\"}";

	    // getMap throws IOException when the string cannot be parsed, which lands in the catch
	    // below.
	    JsonMessage message = new JsonMessage();

	    Map<String, Object> map = message.getMap(string);
	    // Hent den felles verdien for elementet "message" til alle meldingene
	    String messageType = (String)map.get("message");

	    // Constant first, so a missing "message" gives false instead of a NullPointerException.
	    if ("action".equals(messageType)) {
		System.out.println("action");
	    } else {
		System.out.println("ikke action");
	    }

	} catch (IOException e) {
	    System.out.println("FEIL FOR FAEN");
	}
    }
}
