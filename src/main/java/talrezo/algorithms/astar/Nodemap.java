package talrezo.algorithms.astar;

import java.util.List;

import talrezo.Coordinate;
import talrezo.Tilemap;
import talrezo.enums.Direction;
import talrezo.enums.Tile;

/**
 * En Node per tile, hver koblet til de av sine seks naboer som er farbare
 */
public class Nodemap {
	private final Tilemap tilemap;
	private final Node[][] nodes;

	public Nodemap(Tilemap tilemap) {
		this.tilemap = tilemap;
		Tile[][] tiles = tilemap.getTiles();
		nodes = new Node[tiles.length][];
		for (int x = 0; x < tiles.length; x++) {
			nodes[x] = new Node[tiles[x].length];
			for (int y = 0; y < tiles[x].length; y++) {
				nodes[x][y] = new Node(x, y);
			}
		}
		// A node on a tile that can't be walked on still gets neighbours, so a player on a spawn
		// tile can route out of it.
		for (Node[] row : nodes) {
			for (Node node : row) {
				for (Direction dir : Direction.values()) {
					Coordinate pos = new Coordinate(node.getX(), node.getY()).getCoordinateInDirection(dir);
					Tile tile = tilemap.getTileAt(pos);
					if (tile != null && tile.isTraversable()) {
						node.getNeighbors().add(nodes[pos.getX()][pos.getY()]);
					}
				}
			}
		}
	}

	/**
	 * Ruten fra from til to uten from selv, tom når de er like; null når det ikke finnes noen rute
	 * eller et av punktene er utenfor kartet
	 */
	public List<Node> getRoute(Coordinate from, Coordinate to) {
		if (tilemap.getTileAt(from) == null || tilemap.getTileAt(to) == null) {
			return null;
		}
		// findRoute walks cameFrom back until null, so nothing may be left from an earlier search.
		for (Node[] row : nodes) {
			for (Node node : row) {
				node.setCameFrom(null);
			}
		}
		return AStar.findRoute(nodes[from.getX()][from.getY()], nodes[to.getX()][to.getY()]);
	}
}
