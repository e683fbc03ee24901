package talrezo;

import java.util.List;

import talrezo.enums.Tile;
import talrezo.json.MapBean;

/**
 * Kartet som tiles indeksert [x][y]
 */
public class Tilemap {
	private Tile[][] tiles;

	/**
	 * Fyll kartet fra map-feltet i en gamestate: data[x].charAt(y) er bokstaven til tilen på (x, y)
	 */
	public void setMapData(MapBean mapBean) {
		List<String> data = mapBean.getData();
		tiles = new Tile[data.size()][];
		for (int x = 0; x < tiles.length; x++) {
			String row = data.get(x);
			tiles[x] = new Tile[row.length()];
			for (int y = 0; y < tiles[x].length; y++) {
				for (Tile tile : Tile.values()) {
					if (tile.toChar() == row.charAt(y)) {
						tiles[x][y] = tile;
					}
				}
			}
		}
	}

	public Tile[][] getTiles() { return tiles; }

	public int getJLength() { return tiles.length; }

	public int getKLength() { return tiles[0].length; }

	/**
	 * Tilen på posisjonen, null utenfor kartet
	 */
	public Tile getTileAt(Coordinate pos) {
		int x = pos.getX();
		int y = pos.getY();
		if (x < 0 || x >= tiles.length || y < 0 || y >= tiles[x].length) {
			return null;
		}
		return tiles[x][y];
	}
}
