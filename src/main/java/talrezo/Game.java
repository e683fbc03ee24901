package talrezo;

import java.util.Iterator;
import java.util.List;

import talrezo.algorithms.astar.Node;
import talrezo.algorithms.astar.Nodemap;
import talrezo.enums.Tile;
import talrezo.json.MapBean;
import talrezo.json.PlayerBean;

/**
 * Denne klassen er ment å lagre relevant informasjon om spillet
 */
public class Game {
	private int turn=0;
	private List<PlayerBean> players = null;
	private Resources resources = null;
	private Tilemap tilemap = new Tilemap();
	/**
	 * Built only in initialize; updateMap does not rebuild it.
	 */
	private Nodemap nodemap = null;
	
	/*
	 * Getter og setter metoder
	 */
	
	public int getTurn() { return turn;	}

	public void setTurn(int turn) { this.turn = turn; }

	public List<PlayerBean> getPlayers() {	return players;	}

	public void setPlayers(List<PlayerBean> players) {
		this.players = players;
	}

	public Tilemap getTilemap() { return tilemap; }

	public void setTilemap(Tilemap map) {
		this.tilemap = map;
	}

	public Resources getResources() {
		return resources;
	}

	public Nodemap getNodemap() { return nodemap; }

	public void updateMap(MapBean mapBean){
		tilemap.setMapData(mapBean);
	}

	/*
	 * Initialiser spillet med data fra den første gamestate meldingen
	 */
	public void initialize(MapBean mapBean, List<PlayerBean> players){
		// Players go to Resources here but are not stored. getPlayers stays null until setPlayers
		// is called.
		this.tilemap.setMapData(mapBean);
		Tile[][] tiles = tilemap.getTiles();
		this.nodemap = new Nodemap(tilemap);
		this.resources = new Resources(tiles, players);
	}

	/**
	 * Hent den aktive spilleren fra spillerlisten.
	 * Siden den aktive spilleren alltid er først i lista trenger vi kun å returnere det første elementet.
	 */
	public PlayerBean getCurrentPlayer() { return this.players.get(0); }

	/**
	 * Returnerer spilleren med dette navnet
	 */
	public PlayerBean getPlayerByName(String playerName) {
		// Null when no player has this name; the first match wins.
		PlayerBean player = null;
		for (PlayerBean currentPlayer : players){
			if (currentPlayer.getName().equals(playerName)){
				player = currentPlayer;
				break;
			}
		}
		return player;
	}
	
	/**
	 * Sjekke om en motstander befinner seg på en bestemt pos
	 */
	public boolean opponentAt(Coordinate pos){
		boolean opponentAt = false;
		// The first player is the active one and is skipped. An empty list throws
		// NoSuchElementException on this first next().
		Iterator<PlayerBean> it = players.iterator();
		// Iterer over spillerne, men overhopp den aktive spilleren
		it.next();
		while (it.hasNext() && !opponentAt){
			PlayerBean player = it.next();
			opponentAt = pos.equals(player.getPosition());
		}
		return opponentAt;
	}

	/**
	 * Henter koordinaten til spilleren med en bestemt indeks
	 */
	public Coordinate getCoordinateForPlayer(int index){
		return players.get(index).getPosition();
	}

	/**
	 * Finn nærmeste motstander fra en bestemt posisjon. Ved lik avstand prioriteres lavest helse.
	 * 
	 * @param from Posisjonen
	 */
	public PlayerBean getClosestPlayerFrom(Coordinate from){
		PlayerBean closestPlayer = null;
		int distance = Integer.MAX_VALUE;
		int lowestHp = Integer.MAX_VALUE;

		Iterator<PlayerBean> it = players.iterator();
		// Iterer over spillerne, men overhopp den aktive spilleren
		it.next();
		while (it.hasNext()){
			PlayerBean player = it.next();
			Coordinate to = player.getPosition();
			// Opponents with no route are skipped, so null is returned when none is reachable.
			List<Node> nodes= nodemap.getRoute(from, to);
			if (nodes != null){
				int steps = nodes.size();
				int hp = player.getHealth();
				// Distance is the route's node count. On a tie the lower health wins, and on a
				// full tie the earlier player stays.
				boolean setNewPlayer = steps < distance || (steps == distance && hp < lowestHp);
				if (setNewPlayer) {
					closestPlayer = player;
					distance = steps;
					lowestHp = hp;
				}
			}
		}
		return closestPlayer;
	}

	/**
	 * Søker seg utover for å finne nærmeste tile av gitt type.
	 * Merk at det IKKE blir tatt høyde for motstandere eller forflytningsavstand.
	 */
	public Coordinate getCoordinateToClosestTileFrom(Coordinate from, Tile tile){
		Coordinate result = null;
		boolean found = false;
		int x = from.getX();
		int y = from.getY();
		int maxRange = Math.max(tilemap.getJLength(), tilemap.getKLength());
		// Each range scans the whole hex-shaped area around from, not just its outer ring. For
		// (5,5) at range 1, x=4 covers y 4..5, x=5 covers y 4..6 and x=6 covers y 5..6.
		for (int range = 0; range < maxRange; range++){
			int x1 = x-range;
			int x2 = x+range;
			// After a match the inner loops stop while the range loop keeps counting. The result
			// is the first match by range, then lowest x, then lowest y. It is null if nothing is
			// found within maxRange-1.
			for (int currentX = x1; currentX <= x2 && !found; currentX++){
				int diffX = x-currentX;
				int y1 = y-range-(diffX>0?0:diffX);
				int y2 = y+range-(diffX<0?0:diffX);
				for (int currentY = y1; currentY <= y2 && !found; currentY++){
					Coordinate pos = new Coordinate(currentX, currentY);
					Tile tileAtPos = tilemap.getTileAt(pos);
					if (tileAtPos == tile) {
						result = pos;
						found = true;
					}
				}
			}
		}
		return result;
	}
}
