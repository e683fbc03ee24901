/*
 * A weapon as the server's JSON describes it: its type and upgrade level.
 */
package talrezo.json;

import talrezo.enums.WeaponType;

public class WeaponBean {
	private WeaponType type;
	private int level;

	public WeaponType getType() { return type; }

	public int getLevel() { return level; }

	public void setLevel(int level) { this.level = level; }
}
