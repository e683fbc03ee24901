/*
 * Parses the lowercase names from WeaponType.toString back to their constants through a map filled
 * once in the singleton's constructor; a string that matches no name returns null.
 */
package talrezo.enums;

import java.util.HashMap;
import java.util.Map;

public class WeaponTypeFactory {
	private final static WeaponTypeFactory instance = new WeaponTypeFactory();
	private Map<String, WeaponType> map;

	private WeaponTypeFactory() {
		map = new HashMap<String, WeaponType>();
		for (final WeaponType weapon : WeaponType.values()) {
			map.put(weapon.toString(), weapon);
		}
	}

	public WeaponType getByString(final String string) {
		return map.get(string);
	}

	public static WeaponTypeFactory getInstance() {
		return instance;
	}
}
