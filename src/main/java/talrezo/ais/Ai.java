package talrezo.ais;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import talrezo.Coordinate;
import talrezo.Game;
import talrezo.Resources;
import talrezo.TalrezoException;
import talrezo.algorithms.astar.Node;
import talrezo.connection.TcpClient;
import talrezo.constants.GameConstants;
import talrezo.enums.Direction;
import talrezo.enums.DirectionFactory;
import talrezo.enums.Tile;
import talrezo.enums.WeaponType;
import talrezo.enums.WeaponTypeFactory;
import talrezo.json.JsonMessage;
import talrezo.json.MapBean;
import talrezo.json.PlayerBean;
import talrezo.json.WeaponBean;

/**
 * Dette er den abstrakte hovedklassen for alle AI-ene.
 */
public abstract class Ai {
	// IP + port
	private String ip = "127.0.0.1";
	private int port = 54321;
	
	protected Game game = new Game();

	// Objekt for å opprette/parse meldinger mot/fra serveren
	protected JsonMessage message = new JsonMessage();
	
	protected String aiName;
	
	protected TcpClient client;
	
	/**
	 * Konstruktør med navn som eneste parameter. 
	 * 
	 * @param aiName Brukernavnet til denne AI'en
	 */
	public Ai(String aiName){
		this.aiName = aiName;
		client = null;
	}
	
	/**
	 * Main-loop for hver tur. Denne implementeres individuelt for hver AI
	 * 
	 * @throws JsonProcessingException
	 */
	protected abstract void processTurn() throws JsonProcessingException;

	public void setIp(String ip){
		this.ip = ip;
	}

	public void setPort(int port){
		this.port = port;
	}

	
	/**
	 * Denne metoden utfører initialiseringsdansen med serveren.
	 * 
	 * @throws IOException
	 * @throws TalrezoException
	 */
	private void handshake() throws IOException, TalrezoException {
		client.send(message.handshake(aiName));
		String fromServer = client.receive();
		Map<String, Object> map = message.getMap(fromServer);
		// Sjekk om den første meldingen fra serveren var en connect-melding, og at forbindelsen ble akseptert
		if ("connect".equals(map.get("message"))){
			Boolean status = (Boolean)map.get("status");
			if (status == null || status == false){
				throw new TalrezoException("Connection refused by server");
			}
		}
	}
	
	/**
	 * Main-funksjon for AI-klassene. Starter en tcp-socket mot serveren og kobler seg opp, og lytter til
	 * inncoime meldinger. Utifra meldingstypen kaller denne metoden riktig funksjonalitet i Game-objektet.
	 * 
	 * @throws IOException
	 * @throws TalrezoException
	 */
	public void start() throws IOException, TalrezoException{
		// Åpne socket mot serveren
		Socket socket = new Socket (ip, port);
		this.client = new TcpClient(socket);
		System.out.println("connected to " + ip + ":" + port);
		// Denne metoden vil blokkere til vi får et svar fra serveren
		handshake();
		// Dette er den initielle gamestate-meldingen fra serveren
		String fromServer = client.receive();
		Map<String, Object> initialGamestate = message.getMap(fromServer);
		// If this first message is not a gamestate, initialize never runs and getNodemap and
		// getResources stay null.
		if ("gamestate".equals(initialGamestate.get("message"))) {
			List<PlayerBean> players = (List<PlayerBean>)initialGamestate.get("players");
			MapBean mapBean = (MapBean)initialGamestate.get("map");
			this.game.initialize(mapBean, players);
		}
		// Utstyr AI'en
		client.send(message.loadout());
		fromServer = client.receive();
		System.out.println(aiName);
		// Main-loop. Denne kjøres til vi ikke får noen flere meldinger fra serveren
		while (fromServer != null){
			// Timing starts when the message arrives, so the printed time includes parsing and map
			// updates.
			long start = System.currentTimeMillis();
			Map<String, Object> gamestate = message.getMap(fromServer);
			String messageType = (String)gamestate.get("message");
			if (messageType != null){
				switch (messageType){
					case "action":	
						String actionAiName = (String)gamestate.get("from");
						String actionType = (String)gamestate.get("type");
						
						// The sender must be a known player name, because getPlayerByName returns
						// null otherwise.
						PlayerBean player = game.getPlayerByName(actionAiName);
						Coordinate pos = player.getPosition();
						
						// vi trenger ikke å reagere på våre egne triks
						if (!actionAiName.equals(this.aiName)){
							
							if ("mine".equals(actionType)){
								// A mine is credited at the sender's current position.
								Tile tileAtPos = game.getTilemap().getTileAt(pos);
								if (tileAtPos != null && tileAtPos.isMineable()){
									Resources resources = game.getResources();
									resources.getPlayerResources(actionAiName).incrementResourceCount(tileAtPos);
									resources.decrementResourceCountAt(pos);
									System.out.println(actionAiName+" mined " + tileAtPos.toString());
								} else {
									// dette burde ikke kunne skje, men hvem vet?
									System.out.println("A player mined a non-minable tile!");
								}
							} else if ("move".equals(actionType)){
								String actionDir = (String)gamestate.get("direction");
								Direction dir = DirectionFactory.getInstance().getByString(actionDir);
								pos.changeToCoordinateInDirection(dir);
							} else if ("upgrade".equals(actionType)){
								String actionWeapon = (String)gamestate.get("weapon");
								WeaponType weaponType = WeaponTypeFactory.getInstance().getByString(actionWeapon);
								WeaponBean weapon;
								// The primary is upgraded if its type matches. Otherwise the
								// secondary is used without checking its type.
								if (player.getPrimaryWeapon().getType() == weaponType){
									weapon = player.getPrimaryWeapon();
								} else {
									weapon = player.getSecondaryWeapon();
								}
								game.getResources().getPlayerResources(actionAiName).upgradeWeapon(weapon);
							} else {
								System.out.println(fromServer);
							}
						}
						break;
					case "endturn": break;
					case "gamestate": 
						// Sett nåværende tur
						game.setTurn((Integer)gamestate.get("turn"));
						// Sett spillerposisjoner
						List<PlayerBean> players = (List<PlayerBean>)gamestate.get("players");
						// The player list is replaced on every gamestate, and its first entry is
						// the active player.
						game.setPlayers(players);
						
						MapBean mapBean = (MapBean)gamestate.get("map");
						game.updateMap(mapBean);
						// Dersom vi er den aktive spilleren, gjør en runde
						PlayerBean currentPlayer = game.getCurrentPlayer();
						// A turn is only played when our name is first in the list.
						if (this.aiName.equals(currentPlayer.getName())){
							processTurn();
							long end = System.currentTimeMillis();
							System.out.println("Calculation time: " + (end-start) + " ms");
						} else {
							System.out.println("waiting");
						}
						break;
					default:
						System.out.println(fromServer);
						break;
				}
			} else {
				System.out.println(fromServer);
			}
			// Vent for neste melding
			fromServer = client.receive();
		}
	}
	
	/**
	 * Denne metoden returnerer den første retningen fra posisjonen som er farbar
	 * 
	 * @param pos
	 * @return Retningen som ikke er okkupert av fiender/vegger, null dersom ingen finnes
	 */
	protected Direction getSafeDirectionFrom(Coordinate pos){
		// Directions are tried in enum order, so the result is the first free neighbour, not the
		// best one.
		for (Direction dir : Direction.values()){
			Coordinate adjacentPos = pos.getCoordinateInDirection(dir);
			Tile tile = game.getTilemap().getTileAt(adjacentPos);
			// A null tile counts as blocked.
			if (tile != null && tile.isTraversable()){
				if (!game.opponentAt(adjacentPos)){
					return dir;
				}
			}
		}
		return null;
	}

	/**
	 * Nodes are taken to start with the step after from. Each direction is taken from the previous
	 * point, so null is added where two points are not on one straight line.
	 */
	protected List<Direction> getDirectionsFrom(Coordinate from, List<Node> nodes) {
		List<Direction> sequence = new ArrayList<Direction>();
		Coordinate current = from;
		for (Node node : nodes){
			Coordinate next = new Coordinate(node.getX(), node.getY());
			Direction dir = current.getDirectionTowards(next);
			sequence.add(dir);
			current = next;
		}
		return sequence;
	}

	/**
	 * Returner en retningsliste mot koordinaten.
	 * null dersom det ikke finnes noen rute. Antall trekk brukes ikke.
	 * 
	 * @param from
	 * @param to
	 */
	protected List<Direction> getDirectionSequenceTowards(int moves, Coordinate from, Coordinate to) {
		List<Node> nodes = game.getNodemap().getRoute(from, to);
		// moves is ignored and the full route is returned.
		if (nodes == null) return null;
		return this.getDirectionsFrom(from, nodes);
	}

	/**
	 * Lager en liste av retninger som skal følges langs A*-veien
	 *
	 * @param from Startcoordinaten
	 * @param to sluttkoordinaten
	 * @return Liste med retninger--den korteste veien, null dersom den er lengre enn maxMoves
	 */
	protected List<Direction> getDirectionSequence(int maxMoves, Coordinate from, Coordinate to) {
		List<Direction> sequence = null;
		List<Node> nodes= game.getNodemap().getRoute(from, to);
		// The node count is the number of moves, so a route of exactly maxMoves is accepted.
		if (nodes != null && nodes.size() <= maxMoves){
			sequence = this.getDirectionsFrom(from, nodes);
		}
		return sequence;
	}
	
	/**
	 * Returnerer spillerens våpen sortert på skade, høyest først
	 * 
	 * @param player
	 */
	protected WeaponBean[] weaponsSortedByDamage(PlayerBean player){
		// Sorter våpen i synkende skadeverdi
		WeaponBean[] weapons = { player.getPrimaryWeapon(), player.getSecondaryWeapon() };
		
		int[] damages = new int[weapons.length];
		for (int i=0; i<weapons.length; i++){
			WeaponType weaponType = weapons[i].getType();
			int level = weapons[i].getLevel();

			switch (weaponType) {
				case MORTAR:
					// Levels are 1-based and must be at least 1, since level-1 indexes the damage
					// tables.
					damages[i] = GameConstants.MORTAR_DAMAGE[level-1];
					break;
				case LASER:
					damages[i] = GameConstants.LASER_DAMAGE[level-1];
					break;
				case DROID:
					damages[i] = GameConstants.DROID_DAMAGE[level-1];
					break;
			}
		}
		
		// bytt dersom sekundærvåpenet er sterkere
		if (damages[1] > damages[0]) {
			WeaponBean temp = weapons[0];
			weapons[0] = weapons[1];
			weapons[1] = temp;
		}
		return weapons;
	}
}
