package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's data, kept in memory for one server run and seeded from seed.json.
 * data holds one top-level key per area ("users", ...), each an array of JSON objects with an
 * integer "id". files holds bytes served by GET at their path (e.g. uploaded head images).
 * Requests are handled one at a time, so nothing here needs locking.
 */
public class Store {
    public final JsonObject data;
    public final Map<String, byte[]> files = new HashMap<>();

    public Store(JsonObject data) {
        this.data = data;
    }

    /** The array under key, made empty when the seed has none. */
    public JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** Every object of the array whose field, read as a string, equals value. */
    public List<JsonObject> findAll(String key, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                found.add(o);
            }
        }
        return found;
    }

    /** The first such object, or null. */
    public JsonObject find(String key, String field, String value) {
        List<JsonObject> found = findAll(key, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Gives o the next free id of the array, appends it and returns it. */
    public JsonObject add(String key, JsonObject o) {
        int max = 0;
        for (JsonElement e : list(key)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        o.addProperty("id", max + 1);
        list(key).add(o);
        return o;
    }

    /** The user whose id and password the request sends (userId, userPassword), or null. */
    public JsonObject user(Params p) {
        JsonObject user = find("users", "id", String.valueOf(p.getInt("userId", -1)));
        String password = p.get("userPassword");
        return user != null && password != null && password.equals(user.get("password").getAsString()) ? user : null;
    }
}
