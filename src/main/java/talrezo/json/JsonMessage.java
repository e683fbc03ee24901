/*
 * Turns the client's actions into single-line JSON strings and the server's lines into field maps.
 * Every outgoing message starts from message(), which puts "message" first; an action then adds
 * "type" through action(), and its own fields follow. Incoming lines are first read as plain maps.
 * Their "players" and "map" entries are then converted into beans, so callers can cast them.
 */
package talrezo.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import talrezo.Coordinate;
import talrezo.constants.ProtocolConstants;
import talrezo.enums.Direction;
import talrezo.enums.WeaponType;

/**
 * Lager og parser meldingene mot/fra serveren: ett JSON-objekt per linje, uten whitespace.
 * Retninger og våpen skrives og leses med sine toString-navn.
 */
public class JsonMessage {

    private ObjectMapper mapper;
    private JsonFactory jsonFactory;

    public JsonMessage() {
        // Without these two features Jackson would write and expect constant names such as
        // RIGHT_UP instead of the toString names the server uses.
        mapper = new ObjectMapper()
                .enable(SerializationFeature.WRITE_ENUMS_USING_TO_STRING)
                .enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING);
        // Taken from the mapper, so both share one factory configuration.
        jsonFactory = mapper.getFactory();
    }

    /**
     * Feltene i meldingen, med "players" som List<PlayerBean> og "map" som MapBean
     *
     * @throws IOException når teksten ikke kan parses
     */
    public Map<String, Object> getMap(String string) throws IOException {
        // Nested objects come back here as plain maps and lists; only the two keys below are
        // turned into beans.
        Map<String, Object> map = mapper.readValue(jsonFactory.createParser(string), new TypeReference<Map<String, Object>>() {});
        if (map.containsKey("players")) {
            // convertValue rebuilds the beans from those maps; each player's position becomes a
            // Coordinate through its private no-argument constructor.
            map.put("players", mapper.convertValue(map.get("players"), new TypeReference<List<PlayerBean>>() {}));
        }
        if (map.containsKey("map")) {
            map.put("map", mapper.convertValue(map.get("map"), MapBean.class));
        }
        return map;
    }

    public String handshake(String name) throws JsonProcessingException {
        Map<String, Object> map = message("connect");
        map.put("revision", ProtocolConstants.REVISION);
        map.put("name", name);
        return mapper.writeValueAsString(map);
    }

    public String loadout() throws JsonProcessingException {
        Map<String, Object> map = message("loadout");
        // The loadout is fixed: laser as primary weapon, droid as secondary.
        map.put("primaryWeapon", WeaponType.LASER);
        map.put("secondaryWeapon", WeaponType.DROID);
        return mapper.writeValueAsString(map);
    }

    public String move(Direction direction) throws JsonProcessingException {
        Map<String, Object> map = action("move");
        map.put("direction", direction);
        return mapper.writeValueAsString(map);
    }

    public String mine() throws JsonProcessingException {
        return mapper.writeValueAsString(action("mine"));
    }

    public String upgrade(WeaponType weapon) throws JsonProcessingException {
        Map<String, Object> map = action("upgrade");
        map.put("weapon", weapon);
        return mapper.writeValueAsString(map);
    }

    public String laserAttack(Direction direction) throws JsonProcessingException {
        // Attack types reuse the weapon's toString, so a laser attack carries type "laser".
        Map<String, Object> map = action(WeaponType.LASER.toString());
        map.put("direction", direction);
        return mapper.writeValueAsString(map);
    }

    /**
     * @param coordinates målet, relativt til den som skyter
     */
    public String mortarAttack(Coordinate coordinates) throws JsonProcessingException {
        Map<String, Object> map = action(WeaponType.MORTAR.toString());
        // Jackson writes the Coordinate through getX and getY, giving {"x":..,"y":..}.
        map.put("coordinates", coordinates);
        return mapper.writeValueAsString(map);
    }

    public String droidAttack(List<Direction> sequence) throws JsonProcessingException {
        Map<String, Object> map = action(WeaponType.DROID.toString());
        map.put("sequence", sequence);
        return mapper.writeValueAsString(map);
    }

    private Map<String, Object> message(String message) {
        // A LinkedHashMap keeps insertion order, so the JSON starts with "message" and then
        // "type"; the tests compare whole strings and rely on that order.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("message", message);
        return map;
    }

    private Map<String, Object> action(String type) {
        Map<String, Object> map = message("action");
        map.put("type", type);
        return map;
    }
}
