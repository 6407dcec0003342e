package util;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON string helpers, and the flag that picks the secondary interstitial unit over the primary.
 */
public final class StringUtils {
    /**
     * Process-wide and mutable. It is false by default, which picks the primary unit.
     */
    public static boolean useSecondaryUnit;

    private StringUtils() {
    }

    /**
     * The string under key, or null when the key is absent or holds JSON null.
     */
    public static String getStringOrNull(String key, JSONObject obj) throws JSONException {
        // Checks has and isNull first, because getString alone would turn a JSON null into text.
        if (!obj.has(key) || obj.isNull(key)) {
            return null;
        }
        return obj.getString(key);
    }

    /**
     * Maps every object of the array, in order, through transform.
     */
    public static <R> ArrayList<R> mapObjects(JSONArray array, Function1<? super JSONObject, ? extends R> transform) throws JSONException {
        int len = array.length();
        ArrayList<R> result = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            // getJSONObject throws on an element that is not an object, and that aborts the whole
            // mapping.
            result.add(transform.invoke(array.getJSONObject(i)));
        }
        return result;
    }
}
