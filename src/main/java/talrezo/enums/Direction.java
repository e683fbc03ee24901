package talrezo.enums;

/**
 * De seks retningene på hex-kartet. Hver retning er ett steg (dx, dy), der x er kartets første
 * indeks og y den andre; (x, y) grenser til (x±1, y), (x, y±1), (x+1, y+1) og (x-1, y-1).
 */
public enum Direction {
	UP("up", -1, 0),
	DOWN("down", 1, 0),
	LEFT_UP("left-up", -1, -1),
	LEFT_DOWN("left-down", 0, -1),
	RIGHT_UP("right-up", 0, 1),
	RIGHT_DOWN("right-down", 1, 1);

	private final String string;
	private final int dx;
	private final int dy;

	private Direction(final String string, final int dx, final int dy) {
		this.string = string;
		this.dx = dx;
		this.dy = dy;
	}

	public int getDx() {
		return dx;
	}

	public int getDy() {
		return dy;
	}

	/**
	 * The name used on the wire; DirectionFactory maps it back.
	 */
	@Override
	public String toString() {
		return string;
	}
}
