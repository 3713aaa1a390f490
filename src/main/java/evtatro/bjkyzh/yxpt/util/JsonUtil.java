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
 * The other names are the same three operations under the names callers use.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static Map<String, String> toMap(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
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
        return gson.fromJson(json, type);
    }

    public static Object toObject(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static Map<String, String> parseMap(String json) {
        return toMap(json);
    }

    public static Map<String, String> jsonToMap(String json) {
        return toMap(json);
    }

    public static Map<String, String> parseToMap(String json) {
        return toMap(json);
    }

    public static Map<String, String> parseJson(String json) {
        return toMap(json);
    }

    public static Map<String, String> parse(String json) {
        return toMap(json);
    }

    public static <T> List<T> parseList(String json, Type type) {
        return toList(json, type);
    }

    public static <T> List<T> jsonToList(String json, Type type) {
        return toList(json, type);
    }

    public static <T> List<T> fromJson(String json, Type type) {
        return toList(json, type);
    }

    public static Object parseObject(String json, Type type) {
        return toObject(json, type);
    }

    public static Object toBean(String json, Type type) {
        return toObject(json, type);
    }

    public static Object jsonToBean(String json, Type type) {
        return toObject(json, type);
    }
}
