/*
 * Lists the three weapon kinds, each printed as the lowercase name that WeaponTypeFactory parses
 * back.
 */
package talrezo.enums;

public enum WeaponType {
	MORTAR("mortar"),
	LASER("laser"),
	DROID("droid");

	private final String string;

	private WeaponType(final String string) {
		this.string = string;
	}

	@Override
	public String toString() {
		return string;
	}
}
