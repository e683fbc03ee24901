package talrezo;

import talrezo.constants.GameConstants;
import talrezo.enums.Tile;
import talrezo.json.WeaponBean;

/**
 * Ressursene én spiller har utvunnet
 */
public class PlayerResources {
	private int[] resourceCount = new int[Tile.values().length];

	public int getResourceCount(Tile tile) {
		return resourceCount[tile.ordinal()];
	}

	public void incrementResourceCount(Tile tile) {
		resourceCount[tile.ordinal()]++;
	}

	/**
	 * Betaler oppgraderingen dersom våpenet er under maksnivå og spilleren har nok av ressursen.
	 * Nivået heves ikke her.
	 */
	public boolean upgradeWeaponIfPossible(WeaponBean weapon) {
		int level = weapon.getLevel();
		Tile resource = WeaponResource.getInstance().getResource(weapon.getType());
		if (level < GameConstants.MAX_WEAPON_LEVEL
				&& getResourceCount(resource) >= GameConstants.RESOURCES_TO_UPGRADE[level - 1]) {
			upgradeWeapon(weapon);
			return true;
		}
		return false;
	}

	/**
	 * Trekker kostnaden for å oppgradere våpenet fra nåværende nivå. Nivået heves ikke her.
	 */
	public void upgradeWeapon(WeaponBean weapon) {
		Tile resource = WeaponResource.getInstance().getResource(weapon.getType());
		resourceCount[resource.ordinal()] -= GameConstants.RESOURCES_TO_UPGRADE[weapon.getLevel() - 1];
	}
}
