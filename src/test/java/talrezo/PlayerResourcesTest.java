/*
 * Checks upgradeWeaponIfPossible with rubidium counts just below and at the cost of each laser
 * level, and that a paid upgrade removes exactly that cost.
 */
package talrezo;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

import talrezo.enums.Tile;
import talrezo.json.JsonMessage;
import talrezo.json.PlayerBean;
import talrezo.json.WeaponBean;

public class PlayerResourcesTest {
	@SuppressWarnings("unchecked")
	private static WeaponBean laser(int level) throws Exception {
		String line = "{\"players\":[{\"primaryWeapon\":{\"type\":\"laser\",\"level\":" + level + "}}]}";
		return ((List<PlayerBean>) new JsonMessage().getMap(line).get("players")).get(0).getPrimaryWeapon();
	}

	private static PlayerResources withRubidium(int count) {
		PlayerResources resources = new PlayerResources();
		for (int i = 0; i < count; i++) {
			resources.incrementResourceCount(Tile.RUBIDIUM);
		}
		return resources;
	}

	@Test
	public void upgradeWeaponIfPossible() throws Exception {
		PlayerResources resources = withRubidium(3);
		// Three rubidium is one short for level 1 and four is enough; the count then falls to
		// zero, so level 1 costs four.
		Assert.assertFalse(resources.upgradeWeaponIfPossible(laser(1)));
		resources.incrementResourceCount(Tile.RUBIDIUM);
		Assert.assertTrue(resources.upgradeWeaponIfPossible(laser(1)));
		Assert.assertEquals(0, resources.getResourceCount(Tile.RUBIDIUM));

		// Level 2 costs five: four is refused, and five is paid in full.
		Assert.assertFalse(withRubidium(4).upgradeWeaponIfPossible(laser(2)));
		resources = withRubidium(5);
		Assert.assertTrue(resources.upgradeWeaponIfPossible(laser(2)));
		Assert.assertEquals(0, resources.getResourceCount(Tile.RUBIDIUM));

		Assert.assertFalse(withRubidium(10).upgradeWeaponIfPossible(laser(3)));
	}
}
