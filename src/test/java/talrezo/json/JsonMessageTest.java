/*
 * Checks that JsonMessage turns a gamestate into typed players and a usable map, rejects text that
 * is not JSON, and writes a droid attack with its keys in order.
 */
package talrezo.json;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

import talrezo.Coordinate;
import talrezo.Tilemap;
import talrezo.enums.Direction;
import talrezo.enums.Tile;
import talrezo.enums.WeaponType;

public class JsonMessageTest {
	private final JsonMessage message = new JsonMessage();

	@Test
	@SuppressWarnings("unchecked")
	public void getMapOfGamestate() throws IOException {
		Map<String, Object> map = message.getMap("{\"message\":\"gamestate\",\"turn\":1,\"players\":[{\"name\":\"kaporder\","
				+ "\"health\":100,\"position\":{\"x\":1,\"y\":2},\"primaryWeapon\":{\"type\":\"mortar\",\"level\":2},"
				+ "\"secondaryWeapon\":{\"type\":\"droid\",\"level\":1}}],\"map\":{\"data\":[\"GGG\",\"GRC\"]}}");
		PlayerBean player = ((List<PlayerBean>) map.get("players")).get(0);
		Assert.assertEquals("kaporder", player.getName());
		Assert.assertEquals(new Coordinate(1, 2), player.getPosition());
		Assert.assertEquals(WeaponType.MORTAR, player.getPrimaryWeapon().getType());
		Assert.assertEquals(2, player.getPrimaryWeapon().getLevel());

		Tilemap tilemap = new Tilemap();
		tilemap.setMapData((MapBean) map.get("map"));
		// data[1] is "GRC", so (1,1) holds R for rubidium and (1,2) holds C for scrap.
		Assert.assertEquals(Tile.RUBIDIUM, tilemap.getTileAt(new Coordinate(1, 1)));
		Assert.assertEquals(Tile.SCRAP, tilemap.getTileAt(new Coordinate(1, 2)));
		// The map has only two rows, so x = 2 is off the map and gives null.
		Assert.assertNull(tilemap.getTileAt(new Coordinate(2, 0)));
	}

	@Test(expected = IOException.class)
	public void getMapOfTextThatIsNotJson() throws IOException {
		// A bare word is not valid JSON, so the parser throws an IOException.
		message.getMap("connect");
	}

	@Test
	public void droidAttack() throws IOException {
		// The whole string is compared, so key order and the direction names in the sequence must
		// match exactly.
		Assert.assertEquals("{\"message\":\"action\",\"type\":\"droid\",\"sequence\":[\"up\",\"right-up\"]}",
				message.droidAttack(Arrays.asList(Direction.UP, Direction.RIGHT_UP)));
	}
}
