package talrezo.enums;

public enum Tile {
	/**
	 * The chars are the letters used for each tile in map text.
	 */
	GRASS('G'), VOID('V'), SPAWN('S'), EXPLODIUM('E'), RUBIDIUM('R'), SCRAP('C'), ROCK('O');

	private final char type;

	private Tile(final char type) {
		this.type = type;
	}

	/**
	 * @return The character representation of the tile usable in maps.
	 * 'G' for grass, 'V' for void etc.
	 */
	public char toChar() {
		return type;
	}

	/**
	 * Void, spawn and rock cannot be walked on; every mineable tile can.
	 */
	public boolean isTraversable() {
		switch (this) {
		case VOID:
		case SPAWN:
		case ROCK:
			return false;
		default:
			return true;
		}
	}

	public boolean isMineable() {
		switch (this) {
		case EXPLODIUM:
		case RUBIDIUM:
		case SCRAP:
			return true;
		default:
			return false;
		}
	}

	/**
	 * @return true if the tile blocks lasers
	 */
	public boolean blocksLaser() {
		if (this == ROCK) {
			return true;
		}
		return false;
	}

	/**
	 * @return true if the tile absorbs explosive damage from mortar and droid
	 */
	public boolean absorbsExplosiveDamage() {
		// Void and rock absorb explosions, but only rock blocks lasers.
		switch (this) {
		case VOID:
		case ROCK:
			return true;
		default:
			return false;
		}
	}
}
