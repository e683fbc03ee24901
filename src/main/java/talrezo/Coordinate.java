package talrezo;

import talrezo.enums.Direction;

/**
 * En posisjon på kartet: x er kartets første indeks, y den andre.
 */
public class Coordinate {
	private int x;
	private int y;

	/**
	 * For Jackson, which fills x and y from {"x":..,"y":..}.
	 */
	private Coordinate() {}

	public Coordinate(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Coordinate(Coordinate coord) {
		this(coord.x, coord.y);
	}

	public int getX() { return x; }

	public int getY() { return y; }

	/**
	 * Flytter denne koordinaten ett steg i retningen
	 */
	public void changeToCoordinateInDirection(Direction dir) {
		x += dir.getDx();
		y += dir.getDy();
	}

	public Coordinate getCoordinateInDirection(Direction dir) {
		return getCoordinateInDirection(dir, 1);
	}

	public Coordinate getCoordinateInDirection(Direction dir, int steps) {
		return new Coordinate(x + dir.getDx() * steps, y + dir.getDy() * steps);
	}

	/**
	 * Retningen hvis rette linje herfra går gjennom other, null dersom ingen finnes
	 */
	public Direction getDirectionTowards(Coordinate other) {
		int dx = other.x - x;
		int dy = other.y - y;
		int steps = Math.max(Math.abs(dx), Math.abs(dy));
		for (Direction dir : Direction.values()) {
			if (steps > 0 && dir.getDx() * steps == dx && dir.getDy() * steps == dy) {
				return dir;
			}
		}
		return null;
	}

	/**
	 * True when other lies on a straight line from here, at most range steps away.
	 */
	public boolean hasDirectRangeTo(Coordinate other, int range) {
		return getDirectionTowards(other) != null && hasRangeTo(other, range);
	}

	/**
	 * True when the hex distance to other is at most range.
	 */
	public boolean hasRangeTo(Coordinate other, int range) {
		int dx = other.x - x;
		int dy = other.y - y;
		// Along (+1,+1) x and y change together, so offsets of one sign cost the larger of the two.
		int distance = (dx >= 0) == (dy >= 0)
				? Math.max(Math.abs(dx), Math.abs(dy))
				: Math.abs(dx) + Math.abs(dy);
		return distance <= range;
	}

	/**
	 * target minus this coordinate
	 */
	public Coordinate getRelativeCoordinateTo(Coordinate target) {
		return new Coordinate(target.x - x, target.y - y);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Coordinate)) {
			return false;
		}
		Coordinate other = (Coordinate) obj;
		return x == other.x && y == other.y;
	}

	@Override
	public int hashCode() {
		return 31 * x + y;
	}
}
