/*
 * Finds a shortest path between grid nodes with A*, where each step costs one and Manhattan
 * distance is the estimate. Search state (g, f and the predecessor) is written onto the Node
 * objects themselves. The route is rebuilt by following predecessors back from the goal.
 */
package talrezo.algorithms.astar;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class AStar
{
	private static final int COST = 1;

	private static int estimateDistance(final Node node1, final Node node2)
	{
		return Math.abs(node1.getX() - node2.getX()) + Math.abs(node1.getY() - node2.getY());
	}

	static LinkedList<Node> findRoute(final Node start, final Node goal)
	{
		boolean foundAPath = false;
		Node current = null;
		final Set<Node> closedSet = new HashSet<Node>();
		final Set<Node> openSet = new HashSet<Node>();

		openSet.add(start);
		start.setG(0);
		start.setF(estimateDistance(start, goal));

		while (!openSet.isEmpty() && !foundAPath)
		{
			// Find node with lowest f score
			current = null;
			// The open set is scanned linearly for the lowest f; on ties the first node met in
			// hash order is kept.
			for (final Node node : openSet)
			{
				if ((current == null) || (node.getF() < current.getF()))
				{
					current = node;
				}
			}

			foundAPath = (current == goal);
			if (!foundAPath)
			{
				openSet.remove(current);
				closedSet.add(current);

				for (final Node neighbor : current.getNeighbors())
				{
					final boolean isInOpenSet = openSet.contains(neighbor);
					final int tentativeG = current.getG() + COST;

					// A neighbor already seen is skipped unless this path is cheaper; g is
					// compared only for nodes in one of the sets, so stale values on unseen nodes
					// are ignored.
					if ((isInOpenSet || closedSet.contains(neighbor)) && (tentativeG >= neighbor.getG()))
					{
						continue;
					}

					neighbor.setCameFrom(current);

					neighbor.setG(tentativeG);
					neighbor.setF(neighbor.getG() + estimateDistance(neighbor, goal));

					if (!isInOpenSet)
					{
						// A closed node reached more cheaply is put back into the search by adding
						// it here.
						openSet.add(neighbor);
					}
				}
			}
		}

		// First node in route is not the start node
		if (foundAPath)
		{
			final LinkedList<Node> nodes = new LinkedList<Node>();

			current = goal;
			// The walk stops at the first node with no predecessor. For a start without a
			// predecessor and a straight path from (0,0) to (2,0), the result is [(1,0),(2,0)].
			while (current.getCameFrom() != null)
			{
				nodes.addFirst(current);
				current = current.getCameFrom();
			}

			return nodes;
		}

		// null means the open set emptied before the goal was chosen.
		return null;
	}
}
