package talrezo.algorithms.astar;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

import talrezo.Coordinate;
import talrezo.Tilemap;
import talrezo.json.JsonMessage;
import talrezo.json.MapBean;

public class NodemapTest {
	@Test
	public void getRoute() throws Exception {
		Tilemap tilemap = new Tilemap();
		// (1,2) blocks the straight line from (1,0) to (1,4); (0,5) is walled in by (0,4) and (1,5).
		tilemap.setMapData((MapBean) new JsonMessage()
				.getMap("{\"map\":{\"data\":[\"GGGGOG\",\"GGOGGO\",\"GGGGGG\"]}}").get("map"));
		Nodemap nodemap = new Nodemap(tilemap);
		Coordinate goal = new Coordinate(1, 4);

		List<Node> route = nodemap.getRoute(new Coordinate(1, 0), goal);
		Assert.assertEquals(5, route.size());
		Assert.assertEquals(goal, new Coordinate(route.get(4).getX(), route.get(4).getY()));

		Assert.assertNull(nodemap.getRoute(new Coordinate(1, 0), new Coordinate(0, 5)));

		// (1,1) was reached from (1,0) in the first search; the walk back must still stop at it.
		route = nodemap.getRoute(new Coordinate(1, 1), goal);
		Assert.assertEquals(4, route.size());
		Assert.assertEquals(goal, new Coordinate(route.get(3).getX(), route.get(3).getY()));
	}
}
