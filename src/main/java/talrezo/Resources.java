package talrezo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import talrezo.constants.GameConstants;
import talrezo.enums.Tile;
import talrezo.json.PlayerBean;

public class Resources { 
	//  Uthentingsmulighetene til hvert tile
    private int[][] resourceCount;
    
 // <spillernavn, spillerstateobject>
    private Map<String, PlayerResources> playerResources = new HashMap<String, PlayerResources>();

    /**
	 * Konstruer et nytt Resources-object
	 */
	public Resources(Tile[][] tileMap, List<PlayerBean> players) {
        // Initialiser mappingen for spillerne
        for (PlayerBean player : players){
        	String playerName = player.getName();
            // Keyed by name, so a duplicate name replaces the earlier entry.
            playerResources.put(playerName,new PlayerResources());
        }

        // Initialiser listen med resursmuligheter
        int jlength = tileMap.length;
        // tileMap needs at least one row, and every row is taken to have row 0's length.
        int klength = tileMap[0].length;
        this.resourceCount = new int[jlength][klength];

        for (int i = 0; i < jlength; i++){
        	for (int j = 0; j < klength; j++){
        		// Every mineable tile starts with 2 resources; all other tiles stay at 0.
        		if (tileMap[i][j].isMineable()){
        			resourceCount[i][j] = GameConstants.ORIGINAL_RESOURCE_MINE_COUNT;
        		}
        	}
        }
    }

	/**
	 * Hent antallet ressurser som er tilgjengelig på en posisjon
	 */
	public int getResourceCountAt(Coordinate coord) {
		// Indexed [x][y], matching tileMap's first and second index.
		return resourceCount[coord.getX()][coord.getY()];
	}

	/**
	 * Minsk antallet ressurser tilgjengelig på en posisjon
	 */
	public void decrementResourceCountAt(Coordinate coord){
		resourceCount[coord.getX()][coord.getY()]--;
	}

	public PlayerResources getPlayerResources(String playerName){
		// Null for a name not present at construction.
		return playerResources.get(playerName);
	}
}
