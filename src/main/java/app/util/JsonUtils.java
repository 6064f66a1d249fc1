/*
 * Every conversion goes through one shared ObjectMapper. The two fromJson forms catch any
 * exception, so callers must check for null. parseList, parseArray and toJson pass Jackson's
 * JsonProcessingException on to the caller.
 */
package app.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collection;
import java.util.List;

/**
 * JSON to and from beans with Jackson; unknown fields are skipped. The fromJson forms answer null
 * when the text cannot be read, the others throw.
 */
public class JsonUtils {
    /**
     * Configured once when the class loads. Any setting changed here affects every method below.
     */
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return mapper.readValue(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a typed collection, such as an ArrayList of Bean, from the two classes, so the
     * elements come back as E rather than as generic maps.
     */
    @SuppressWarnings("rawtypes")
    public static <C extends Collection, E> C fromJson(String json, Class<C> collectionType, Class<E> elementType) {
        try {
            return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(collectionType, elementType));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Despite its name, this accepts any TypeReference, so it can also read maps or nested generic
     * types.
     */
    public static <T> T parseList(String json, TypeReference<T> type) throws JsonProcessingException {
        return mapper.readValue(json, type);
    }

    /**
     * Always builds a List of the element class. For example, "[1,2]" with Integer.class gives [1,
     * 2].
     */
    public static <T> List<T> parseArray(String json, Class<T> elementType) throws JsonProcessingException {
        return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, elementType));
    }

    public static String toJson(Object value) throws JsonProcessingException {
        return mapper.writeValueAsString(value);
    }
}
