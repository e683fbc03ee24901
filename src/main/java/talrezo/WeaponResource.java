/*
 * Maps each weapon type to the tile that pays for its upgrades, through one shared instance:
 * mortar to explodium, laser to rubidium and every other type to scrap.
 */
package talrezo;

import talrezo.enums.Tile;
import talrezo.enums.WeaponType;

/**
 * Hvilken ressurs som oppgraderer hvert våpen
 */
public class WeaponResource {
	private final static WeaponResource instance = new WeaponResource();

	private WeaponResource() {}

	public Tile getResource(final WeaponType weapon) {
		switch (weapon) {
		case MORTAR:
			return Tile.EXPLODIUM;
		case LASER:
			return Tile.RUBIDIUM;
		default:
			return Tile.SCRAP;
		}
	}

	public static WeaponResource getInstance() {
		return instance;
	}
}
