package analytics.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsUtil {

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * Lowercases the given key, falling back to {@code "$default_instance"} when it is empty.
     *
     * @param key the key to normalize.
     * @return the normalized key.
     */
    static String normalizeKey(String key) {
        // Null or empty keys share the "$default_instance" name, and lowercasing makes keys that
        // differ only in case map to the same name.
        return (!isEmpty(key) ? key : "$default_instance").toLowerCase();
    }

    /**
     * Returns the multi-process SharedPreferences named after the given key and the app's package.
     *
     * @param context the context to use for loading the SharedPreferences.
     * @param key the key that is part of the preferences name.
     * @return the SharedPreferences instance.
     */
    static SharedPreferences getPrefs(Context context, String key) {
        return context.getSharedPreferences(
                c_2.a("com.dradario.analytics.dradario.api.", key, ".")
                        .append(context.getPackageName())
                        .toString(),
                Context.MODE_MULTI_PROCESS
        );
    }

    /**
     * Creates a copy of the JSONObject with all of its names.
     *
     * @param orig the object to copy.
     * @return a copy of the original JSONObject, or null if copying failed.
     */
    static JSONObject copy(JSONObject orig) {
        // An empty object skips names(), which returns null when there are no names, and gets a
        // fresh empty copy.
        if (orig.length() == 0) return new JSONObject();

        JSONArray names = null;
        try {
            names = orig.names();
        } catch (ArrayIndexOutOfBoundsException e) {
            AnalyticsLogger.instance.log("h6.p", e.toString());
        }

        // If names() threw or returned null, count stays 0 and the copy ends up with no names.
        int count = (names != null) ? names.length() : 0;
        String[] namesArray = new String[count];
        for (int i = 0; i < count; i++) {
            String name = names.optString(i);
            namesArray[i] = name;
        }

        try {
            // Callers must handle a null result, which is returned when this constructor throws.
            return new JSONObject(orig, namesArray);
        } catch (JSONException ex) {
            AnalyticsLogger.instance.log("h6.p", ex.toString());
            return null;
        }
    }
}
