package talrezo.json;

import java.util.List;

/**
 * Kartet i en gamestate: data[x].charAt(y) er bokstaven (Tile.toChar) til tilen på (x, y)
 */
public class MapBean {
	private List<String> data;

	public List<String> getData() { return data; }
}
