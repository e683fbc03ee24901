package talrezo.algorithms.astar;

import java.util.ArrayList;
import java.util.List;

/**
 * En posisjon på kartet, med tilstanden som AStar.findRoute søker med
 */
public class Node {
	private final int x;
	private final int y;
	private int g;
	private int f;
	private Node cameFrom;
	private final List<Node> neighbors = new ArrayList<Node>();

	public Node(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() { return x; }

	public int getY() { return y; }

	public int getG() { return g; }

	public void setG(int g) { this.g = g; }

	public int getF() { return f; }

	public void setF(int f) { this.f = f; }

	public Node getCameFrom() { return cameFrom; }

	public void setCameFrom(Node cameFrom) { this.cameFrom = cameFrom; }

	/**
	 * De farbare naboene, som Nodemap fyller
	 */
	public List<Node> getNeighbors() { return neighbors; }
}
