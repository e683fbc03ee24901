/*
 * Maps each Direction's toString text back to its constant through one lookup table built when the
 * class loads; unknown text returns null.
 */
package talrezo.enums;

import java.util.HashMap;
import java.util.Map;

public class DirectionFactory {
	private final static DirectionFactory instance = new DirectionFactory();
	private Map<String, Direction> map;

	private DirectionFactory() {
		map = new HashMap<String, Direction>();
		for (final Direction direction : Direction.values()) {
			map.put(direction.toString(), direction);
		}
	}

	public Direction getByString(final String string) {
		return map.get(string);
	}

	public static DirectionFactory getInstance() {
		return instance;
	}
}
