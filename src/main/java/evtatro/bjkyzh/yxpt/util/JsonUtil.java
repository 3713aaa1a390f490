/*
 * Wraps one shared Gson and Gson's JsonParser to produce three shapes: a flat string map, a typed
 * list and a typed object.
 */
package evtatro.bjkyzh.yxpt.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 解析工具（Gson）。
 * Map: every value is a String. A string, number or boolean comes back as its text ("1", "2.5",
 * "false"), a nested object or array as its JSON text, to be parsed again by the caller; JSON null
 * gives null. List and object: Gson fills the type the caller's TypeToken names.
 */
public class JsonUtil {

    /**
     * Gson keeps no per-call state, so one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    public static Map<String, String> toMap(String json) {
        // This throws if json is not valid JSON or its top level is not an object, for example a
        // top-level array.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        // A LinkedHashMap keeps the keys in the order they appear in the JSON text.
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                map.put(entry.getKey(), null);
            } else if (value.isJsonPrimitive()) {
                map.put(entry.getKey(), value.getAsString());
            } else {
                map.put(entry.getKey(), value.toString());
            }
        }
        return map;
    }

    public static <T> List<T> toList(String json, Type type) {
        // type must describe a list, because the assignment to List<T> is not checked at runtime;
        // null or empty json gives null, not an empty list.
        return gson.fromJson(json, type);
    }

    public static <T> T toObject(String json, Type type) {
        // As with toList, a mismatch between type and the caller's T shows up only when the result
        // is used.
        return gson.fromJson(json, type);
    }
}
