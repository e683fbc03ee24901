package talrezo.json;

import talrezo.Coordinate;

/**
 * En spiller slik gamestate-meldingen beskriver den
 */
public class PlayerBean {
	private String name;
	private int health;
	/**
	 * The same object on every call, so Ai and Kaporder can move it in place.
	 */
	private Coordinate position;
	private WeaponBean primaryWeapon;
	private WeaponBean secondaryWeapon;

	public String getName() { return name; }

	public int getHealth() { return health; }

	public Coordinate getPosition() { return position; }

	public WeaponBean getPrimaryWeapon() { return primaryWeapon; }

	public WeaponBean getSecondaryWeapon() { return secondaryWeapon; }
}
