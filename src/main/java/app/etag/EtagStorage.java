/*
 * Stores one string value per tag in a private SharedPreferences file, under keys of the form
 * ETAG_KEY/<tag>. A single reset flag, shared by all tags, gates hasEtag.
 */
package app.etag;

import android.content.Context;
import android.content.SharedPreferences;

public class EtagStorage {

    public static final String RESET_ETAG_KEY = "RESET_ETAG_KEY";
    private Context context;

    public EtagStorage(Context context) {
        this.context = context;
    }

    private static String buildKey(String tag) {
        return "ETAG_KEY/" + tag;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("Etag Preferences", Context.MODE_PRIVATE);
    }

    public String getEtag(String tag) {
        String key = buildKey(tag);
        return getPreferences().getString(key, null);
    }

    public boolean hasEtag(String tag) {
        // The flag defaults to true when absent, so before any saveEtag every hasEtag call returns
        // false. getEtag ignores the flag and still returns whatever is stored.
        if (getPreferences().getBoolean(RESET_ETAG_KEY, true)) {
            return false;
        } else {
            String key = buildKey(tag);
            return getPreferences().getString(key, null) != null ? true : false;
        }
    }


    public void saveEtag(String value, String tag) {
        String prefKey = buildKey(tag);
        getPreferences().edit().putString(prefKey, value).apply();
        // Saving any one tag clears the reset flag for all tags, so hasEtag again reports values
        // saved earlier.
        getPreferences().edit().putBoolean(RESET_ETAG_KEY, false).apply();
    }
}
