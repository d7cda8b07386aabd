/*
 * Declares how a typed value is read from a JSONObject by key, with shared readers for int,
 * string, boolean, double, long and float. The int, boolean, double and long readers use
 * JSONObject's typed getters, so a missing or unconvertible value raises JSONException. The string
 * reader also accepts an object of translations and picks the entry for the default locale.
 */
package app.json.readers2;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonValueReader<T> {
    public static final JsonValueReader<Integer> INT_READER = new JsonValueReader() {
        @Override
        public Object readValue(JSONObject json, String key) throws JSONException {
            return Integer.valueOf(json.getInt(key));
        }
    };

    public static final JsonValueReader<String> STRING_READER = new JsonValueReader() {
        private String findString(JSONObject json, String key) {
            // Missing keys and non-string values both yield null, which lets the fallback chain
            // move on instead of failing.
            Object obj = json.opt(key);
            if (obj instanceof String) {
                return (String) obj;
            }
            return null;
        }

        @Override
        public Object readValue(JSONObject json, String str) throws JSONException {
            // get throws JSONException for an absent key, before any locale handling.
            Object obj = json.get(str);
            if (obj instanceof String) {
                return (String) obj;
            }
            if (!(obj instanceof JSONObject)) {
                throw new JSONException("can't find string for key " + str);
            }
            String language = Locale.getDefault().getLanguage();
            // For a default locale of French in Canada this is "fr-rCA"; the lookup then tries
            // "fr" and finally "en".
            String localeKey = language + "-r" + Locale.getDefault().getCountry();
            JSONObject translations = (JSONObject) obj;
            // Fall back from language-region to language, then to English
            String result = findString(translations, localeKey);
            if (result == null) {
                result = findString(translations, language);
            }
            if (result == null) {
                result = findString(translations, "en");
            }
            if (result == null) {
                throw new JSONException("can't find string for key " + str);
            }
            return result;
        }
    };
    public static final JsonValueReader<Boolean> BOOLEAN_READER = new JsonValueReader() {
        @Override
        public Object readValue(JSONObject json, String key) throws JSONException {
            return Boolean.valueOf(json.getBoolean(key));
        }
    };
    public static final JsonValueReader<Double> DOUBLE_READER = new JsonValueReader() {
        @Override
        public Object readValue(JSONObject json, String key) throws JSONException {
            return Double.valueOf(json.getDouble(key));
        }
    };
    public static final JsonValueReader<Long> LONG_READER = new JsonValueReader() {
        @Override
        public Object readValue(JSONObject json, String str) throws JSONException {
            return Long.valueOf(json.getLong(str));
        }
    };
    public static final JsonValueReader<Float> FLOAT_READER = new JsonValueReader() {
        @Override
        public Object readValue(JSONObject jSONObject, String str) throws JSONException {
            // Unlike the other readers, this casts the raw value, which must already be a Number.
            // floatValue then narrows it, so a double 0.1 becomes the nearest float.
            return ((Number) jSONObject.get(str)).floatValue();
        }
    };

    T readValue(JSONObject json, String str) throws JSONException;
}
