/*
 * Runs one bot's turn by spending a fixed budget of actions, each sent through the client as a
 * move, upgrade, attack or mine message. processTurn loops until actionsLeft reaches zero. On each
 * pass it either walks toward the nearest needed resource when no other player is known, or
 * targets the closest player. It then tries upgrading, shooting, mining and one movement step, in
 * that order. The helpers share actionsLeft and lower it as they send messages, and they copy each
 * change into the local game state so later checks in the same turn see it.
 */
package talrezo.ais;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import talrezo.Coordinate;
import talrezo.PlayerResources;
import talrezo.Resources;
import talrezo.TalrezoException;
import talrezo.WeaponResource;
import talrezo.algorithms.astar.Node;
import talrezo.algorithms.astar.Nodemap;
import talrezo.constants.GameConstants;
import talrezo.enums.Direction;
import talrezo.enums.Tile;
import talrezo.enums.WeaponType;
import talrezo.json.PlayerBean;
import talrezo.json.WeaponBean;

public class Kaporder extends Ai {
	private static final String AINAME = "kaporder";
	/**
	 * Actions still available this turn. processTurn resets it, every helper that sends a message
	 * lowers it, and a shot or a used-up path sets it to zero.
	 */
	private int actionsLeft = 0;

	public Kaporder() {
		super(AINAME);
	}

	@Override
	protected void processTurn() throws JsonProcessingException {
		PlayerBean currentPlayer = game.getCurrentPlayer();
		actionsLeft = GameConstants.ACTIONS_PER_TURN;
		List<Direction> dirSequence = null;
		int index = 0;
		Coordinate target = null;

		PlayerResources pr = game.getResources().getPlayerResources(aiName);
		System.out.println("My turn! " + "Turn: " + game.getTurn() + " Scrap: " + pr.getResourceCount(Tile.SCRAP)
				+ " Rubidium: " + pr.getResourceCount(Tile.RUBIDIUM) + " Explosium: " + pr.getResourceCount(Tile.EXPLODIUM));

		Coordinate pos = currentPlayer.getPosition();
		// Looked up once per turn, so the target and the branch chosen below stay the same on
		// every pass of the loop.
		PlayerBean closestPlayer = game.getClosestPlayerFrom(pos);

		// The main loop: one moves thus uses one action
		while (actionsLeft > 0) {

			// With no player to chase, target stays null, so shooting is skipped and step 0.4 sets
			// actionsLeft to zero; this branch therefore runs on the first pass only.
			if (closestPlayer == null) {
				//-->Ingen annan spelare tillgänglig för att hämta resurser
				List<List<Node>> resourceRoutes = new ArrayList<List<Node>>();
				Nodemap nodemap = game.getNodemap();
				Coordinate resourceCoord;

				//Loopar igenom tile-typerna
				for (Tile tile : Tile.values()) {
					if (needResource(tile)) {
						resourceCoord = game.getCoordinateToClosestTileFrom(pos, tile);
						
						//Om den tile-typen finns
						if(resourceCoord != null){
							resourceRoutes.add(nodemap.getRoute(pos, resourceCoord));
						}
					}
				}
				
				List<Direction> directions;
				int minDistance = Integer.MAX_VALUE;
				List<Node> shortestRoute = null;
				// Route length is counted in nodes, and only a strictly smaller count replaces the
				// current best, so the first shortest route wins ties.
				for(List<Node> route : resourceRoutes){
					int nodes = route.size();
					if(nodes < minDistance){
						minDistance = nodes;
						shortestRoute = route;
					}
				}
				
				//Om det finns någon minable tile
				if(shortestRoute != null){
					directions = getDirectionsFrom(pos, shortestRoute);
					// Walks as far as the budget allows. With 3 actions and a 5-step route, 3
					// moves are sent and the rest is dropped; a 1-step route leaves 2 actions for
					// upgrading or mining.
					for(Direction dir : directions){
						if (actionsLeft > 0){
							client.send(message.move(dir));
							pos.changeToCoordinateInDirection(dir);
							actionsLeft--;
						}else {
							break;
						}
					}
				}
				else {
					System.out.println("Can't find any valuable resource on the map");
					// Nothing worth mining remains, so at most one move in a safe direction is
					// made and the turn ends either way.
					Direction dir = getSafeDirectionFrom(pos);
					
					if(dir != null) {
						client.send(message.move(dir));
						actionsLeft = 0;
					}
					else {
						actionsLeft = 0;
					}
				}
			} else {
				// Read again on each pass, but closestPlayer is never looked up again, so the
				// target comes from the same player every time.
				target = closestPlayer.getPosition();
			}

			// 0.1 Upgrade weapons if possible
			if (actionsLeft > 0) {
				upgradeWeaponsIfPossible();
			}

			// 0.2 Shoot at enemy player if in range
			if (actionsLeft > 0 && target != null) {
				shootIfInRange(target);
			}

			// 0.3 Mine current tile if needed
			if (actionsLeft > 0) {
				mineCurrentTileIfNeeded();
			}

			// 0.4 Otherwise move towards target
			if (actionsLeft > 0) {
				if (dirSequence == null && target != null) {
					// The path is planned once, limited to the actions left at that moment, and
					// then followed one step per pass through index.
					dirSequence = getDirectionSequenceTowards(actionsLeft, pos, target);
				}
				if (dirSequence != null && index < dirSequence.size()) {
					Direction dir = dirSequence.get(index);
					client.send(message.move(dir));
					pos.changeToCoordinateInDirection(dir);
					--actionsLeft;
					++index;
				} else {
					// A used-up or missing path ends the turn; this is also how the no-player case
					// ends, since target is null there.
					actionsLeft = 0;
				}
			}
		}
	}

	/**
	 * Tries both weapons while actions are left. Each successful upgrade costs one action, and the
	 * local level is raised to match what was sent.
	 */
	private void upgradeWeaponsIfPossible() throws JsonProcessingException {
		PlayerBean currentPlayer = game.getCurrentPlayer();
		WeaponBean[] weapons = { currentPlayer.getPrimaryWeapon(), currentPlayer.getSecondaryWeapon() };
		PlayerResources playerResources = game.getResources().getPlayerResources(aiName);
		for (int i = 0; i < weapons.length && actionsLeft > 0; ++i) {
			if (playerResources.upgradeWeaponIfPossible(weapons[i])) {
				WeaponType type = weapons[i].getType();
				client.send(message.upgrade(type));
				// Raising the local level keeps needResource and the range lookups in
				// shootIfInRange in step with the upgrade for the rest of the turn.
				weapons[i].setLevel(weapons[i].getLevel() + 1);
				System.out.println("upgraded " + type.toString());
				actionsLeft--;
			}
		}
	}

	/**
	 * Tries weapons from strongest to weakest and fires the first one whose range reaches the
	 * target. Any shot uses up all remaining actions, which ends both this loop and the turn.
	 */
	private void shootIfInRange(Coordinate target) throws JsonProcessingException {
		PlayerBean currentPlayer = game.getCurrentPlayer();
		Coordinate pos = currentPlayer.getPosition();
		WeaponBean[] weapons = weaponsSortedByDamage(currentPlayer); // use the strongest weapon in range

		for (int i = 0; i < weapons.length && actionsLeft > 0; ++i) {
			WeaponType weaponType = weapons[i].getType();
			switch (weaponType) {
			case MORTAR:
				// Range tables are indexed by level minus one, so a level 2 mortar reaches 3
				// tiles.
				int mortarRange = GameConstants.MORTAR_RANGE[weapons[i].getLevel() - 1];
				if (pos.hasRangeTo(target, mortarRange)) {
					Coordinate mortarCoord = pos.getRelativeCoordinateTo(target);
					client.send(message.mortarAttack(mortarCoord));
					actionsLeft = 0;
				}
				break;
			case LASER:
				int laserRange = GameConstants.LASER_RANGE[weapons[i].getLevel() - 1];
				// Unlike the mortar, the laser needs direct range to the target and fires along a
				// single direction.
				if (pos.hasDirectRangeTo(target, laserRange)) {
					Direction dir = pos.getDirectionTowards(target);
					client.send(message.laserAttack(dir));
					actionsLeft = 0;
				}
				break;
			case DROID:
				int droidRange = GameConstants.DROID_RANGE[weapons[i].getLevel() - 1];
				if (pos.hasRangeTo(target, droidRange)) {
					List<Direction> sequence = getDirectionSequence(droidRange, pos, target);
					// When no droid path fits within its range, the loop goes on to the next
					// weapon.
					if (sequence != null) {
						client.send(message.droidAttack(sequence));
						actionsLeft = 0;
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Mines only a mineable tile whose resource some weapon still needs, once per action, until
	 * the local count at this position runs out. For example, 2 units and 3 actions mine twice and
	 * leave 1 action.
	 */
	private void mineCurrentTileIfNeeded() throws JsonProcessingException {
		PlayerBean currentPlayer = game.getCurrentPlayer();
		Coordinate pos = currentPlayer.getPosition();
		Tile tile = game.getTilemap().getTileAt(pos);
		if (tile != null && tile.isMineable() && needResource(tile)) {
			Resources resources = game.getResources();
			int resourceCount = resources.getResourceCountAt(pos);
			while (actionsLeft > 0 && resourceCount > 0) {
				client.send(message.mine());
				// Local counts are updated with each message so later decisions this turn see the
				// mined units.
				resources.decrementResourceCountAt(pos);
				resources.getPlayerResources(aiName).incrementResourceCount(tile);
				--resourceCount;
				--actionsLeft;
			}
		}
	}

	/**
	 * A resource is needed only while a weapon that WeaponResource maps to it is below
	 * MAX_WEAPON_LEVEL. With the primary weapon at level 3 and the secondary at 2, only the
	 * secondary's resource counts.
	 */
	private boolean needResource(Tile resource) {
		PlayerBean currentPlayer = game.getCurrentPlayer();
		WeaponBean weapon1 = currentPlayer.getPrimaryWeapon();
		WeaponBean weapon2 = currentPlayer.getSecondaryWeapon();
		WeaponResource weaponResource = WeaponResource.getInstance();

		Tile resource1 = weaponResource.getResource(weapon1.getType());
		Tile resource2 = weaponResource.getResource(weapon2.getType());
		if ((resource == resource1 && weapon1.getLevel() < GameConstants.MAX_WEAPON_LEVEL)
				|| (resource == resource2 && weapon2.getLevel() < GameConstants.MAX_WEAPON_LEVEL)) {
			return true;
		}
		return false;
	}

	public static void main(String[] args) {
		Kaporder ai = new Kaporder();
		if (args.length == 2) {
			try {
				ai.setIp(args[0]);
				int port = Integer.parseInt(args[1]);
				ai.setPort(port);
			} catch (IllegalArgumentException e) {
				System.out.println("Usage: Kaporder <ip> <port_number>");
			}
		}

		try {
			ai.start();
		} catch (IOException | TalrezoException e) {
			System.out.println(e.getMessage());
		}
	}
}
