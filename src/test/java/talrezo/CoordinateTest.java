/*
 * JUnit tests that check Coordinate's movement, direction and range methods against one another.
 * Each directional test moves a copy of (5,5) three steps with changeToCoordinateInDirection and
 * compares the result with getCoordinateInDirection, getDirectionTowards or hasDirectRangeTo.
 */
package talrezo;

import org.junit.Assert;
import org.junit.Test;

import talrezo.enums.Direction;

/**
 * Testklasse for Coordinate
 */
public class CoordinateTest {
	@Test
	public void getCoordinateInDirectionDirectionInt() {
		final Coordinate coord = new Coordinate(5, 5);

		for (Direction dir : Direction.values()) {
			Coordinate newCoord = new Coordinate(coord);
			newCoord.changeToCoordinateInDirection(dir);
			newCoord.changeToCoordinateInDirection(dir);
			newCoord.changeToCoordinateInDirection(dir);
			Assert.assertEquals(newCoord, coord.getCoordinateInDirection(dir, 3));
		}
	}

	@Test
	public void getDirectionTowards() {
		final Coordinate coord = new Coordinate(5, 5);

		for (Direction dir : Direction.values()) {
			Coordinate newCoord = new Coordinate(coord);
			newCoord.changeToCoordinateInDirection(dir);
			newCoord.changeToCoordinateInDirection(dir);
			newCoord.changeToCoordinateInDirection(dir);
			Assert.assertEquals(dir, coord.getDirectionTowards(newCoord));
		}
	}

	@Test
	public void getDirectionTowards2() {
		final Coordinate coord = new Coordinate(5, 5);
		final Coordinate otherCoord = new Coordinate(6, 4);
		// The test expects that no single direction leads from (5,5) to (6,4), which is one up in
		// x and one down in y, so the result must be null.
		Assert.assertNull(coord.getDirectionTowards(otherCoord));
	}

	@Test
	public void hasDirectRangeTo() {
		final Coordinate coord = new Coordinate(5, 5);

		for (Direction dir : Direction.values()) {
			Coordinate newCoord = new Coordinate(coord);
			newCoord.changeToCoordinateInDirection(dir);
			newCoord.changeToCoordinateInDirection(dir);
			newCoord.changeToCoordinateInDirection(dir);
			Assert.assertTrue(coord.hasDirectRangeTo(newCoord, 5));
		}
	}

	@Test
	public void hasRangeTo() {
		final int x = 8;
		final int y = 12;
		final int r = 3;
		final Coordinate pos = new Coordinate(x,y);
		Coordinate[] targets = {
				new Coordinate(x+r, y+r),
				new Coordinate(x, y+r),
				new Coordinate(x+r, y),
				new Coordinate(x, y-r),
				new Coordinate(x-r, y),
				new Coordinate(x-r, y-r),
				new Coordinate(x-r, y-r+1),
				new Coordinate(x-r, y-r+2),
				new Coordinate(x-r+1, y+r-2),
				new Coordinate(x-r+2, y+r-1)
		};
		// The test treats every target as exactly r away, so ranges r+1 and r must pass and r-1
		// must fail.
		for (Coordinate coord : targets){
			Assert.assertTrue(pos.hasRangeTo(coord, r+1));
			Assert.assertTrue(pos.hasRangeTo(coord, r));
			Assert.assertFalse(pos.hasRangeTo(coord, r-1));
		}
		// (x+r, y-r) and (x-r, y+r) are expected out of range r, so these two diagonals count as
		// further than the (x+r, y+r) corner.
		Assert.assertFalse(pos.hasRangeTo(new Coordinate(x+r, y-r), r));
		Assert.assertFalse(pos.hasRangeTo(new Coordinate(x-r, y+r), r));
	}
}
