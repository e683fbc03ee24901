package talrezo.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

public class TalrezoJsonParser {

    private ObjectMapper mapper;
    private JsonFactory jsonFactory;

    public TalrezoJsonParser() {
        mapper = new ObjectMapper();
        // Taken from the mapper, so both share one factory configuration.
        jsonFactory = mapper.getFactory();
    }

}
