/*
 * Holds fixed game rules: actions per turn, per-level weapon range and damage tables, and weapon
 * level bounds. Range tables are read at weapon level minus one, so level 1 uses index 0 and level
 * 3 uses index 2.
 */
package talrezo.constants;

public class GameConstants {

	/** Number of actions allowed per turn */
	public final static int ACTIONS_PER_TURN = 3;

	/* Weapon spec */
	public final static int[] DROID_RANGE = { 3, 4, 5 };
	public final static int[] LASER_RANGE = { 5, 6, 7 };
	public final static int[] MORTAR_RANGE = { 2, 3, 4 };
	public final static int[] DROID_DAMAGE = { 22, 24, 26 };
	public final static int[] LASER_DAMAGE = { 16, 18, 22 };
	public final static int[] MORTAR_DAMAGE = { 20, 20, 25 };

	public final static int MIN_WEAPON_LEVEL = 1;
	public final static int MAX_WEAPON_LEVEL = 3;
	public final static int ORIGINAL_RESOURCE_MINE_COUNT = 2;
	public final static int[] RESOURCES_TO_UPGRADE = { 4, 5 };
}
