/*
 * Reads one typed value out of a JSON object by key, and provides shared readers for int, string,
 * boolean, double, long and float. ParserUtils.primitiveParser picks one of these constants by
 * class. Each call either returns a value or throws JSONException. The string reader also accepts
 * a nested object of localized texts and resolves it against the default Locale.
 */
package com.dradario.custoppromos.features.parsers;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public interface Parser<T> {

    Parser<Integer> INT_PARSER = new Parser<Integer>() {
        @Override
        public final Integer call(JSONObject data, String key) throws JSONException {
            return data.getInt(key);
        }
    };

    Parser<String> STRING_PARSER = new Parser<String>() {

        // Last fallback key, tried after the region tag and the bare language have both failed.
        protected static final String DEFAULT_LOCALE = "en";


        @Override
        public final String call(JSONObject data, String key) throws JSONException {
            // A plain string is returned as is. A JSON object is treated as a map from locale tag
            // to text. Any other kind of value ends in JSONException.
            Object obj = data.get(key);
            if (obj instanceof String) {
                return (String) obj;
            } else if (obj instanceof JSONObject) {
                String lang = Locale.getDefault().getLanguage();
                // Builds a region tag from language, REGION_PREFIX and country. For example "pt" +
                // "-r" + "BR" gives "pt-rBR". With no country set, the tag ends in "-r".
                String langR = lang + ParserUtils.REGION_PREFIX + Locale.getDefault().getCountry();
                JSONObject jsonObject = (JSONObject) obj;
                // Lookup order is region tag, then bare language, then DEFAULT_LOCALE. The first
                // entry holding a string wins.
                String res = optString(jsonObject, langR);
                if (res == null) {
                    res = optString(jsonObject, lang);
                }
                if (res == null) {
                    res = optString(jsonObject, DEFAULT_LOCALE);
                }
                if (res != null) {
                    return res;
                } else {
                    throw new JSONException("can't find string for key " + key);
                }
            } else {
                throw new JSONException("can't find string for key " + key);
            }
        }

        // Returns null for a missing key or a non-string value, so the fallback chain in call
        // moves on to the next key.
        private String optString(JSONObject jsonObject, String key) {
            Object val = jsonObject.opt(key);
            if (val instanceof String) {
                return (String) val;
            }
            return null;
        }

    };

    Parser<Boolean> BOOL_PARSER = new Parser<Boolean>() {
        @Override
        public final Boolean call(JSONObject data, String key) throws JSONException {
            return data.getBoolean(key);
        }
    };

    Parser<Double> DOUBLE_PARSER = new Parser<Double>() {
        @Override
        public final Double call(JSONObject data, String key) throws JSONException {
            return data.getDouble(key);
        }
    };

    Parser<Long> LONG_PARSER = new Parser<Long>() {
        @Override
        public final Long call(JSONObject data, String key) throws JSONException {
            return data.getLong(key);
        }
    };

    /**
     * Only a value already held as a number is accepted. Any other value ends in JSONException.
     */
    Parser<Float> FLOAT_PARSER = new Parser<Float>() {
        @Override
        public final Float call(JSONObject data, String key) throws JSONException {
            Object value = data.get(key);
            if (!(value instanceof Number)) {
                throw new JSONException("can't find float for key " + key);
            }
            Number number = (Number) value;
            // Narrowing conversion: a double such as 0.1 is rounded to the nearest float, and
            // values beyond float range become infinite.
            return number.floatValue();
        }
    };

    T call(JSONObject data, String key) throws JSONException;
}
