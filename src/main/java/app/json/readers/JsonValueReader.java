/*
 * Reads one element of a JSONArray at a given index as a typed value. The shared constants cover
 * booleans, ints, doubles, strings and longs, and each delegates to the matching JSONArray getter.
 * Conversion rules, and the JSONException thrown for a bad index or an unconvertible element,
 * therefore come from org.json.
 */
package app.json.readers;

import org.json.JSONArray;
import org.json.JSONException;

public interface JsonValueReader<T> {

    JsonValueReader<Boolean> booleanReader = new JsonValueReader<Boolean>() {
        @Override
        public Boolean read(JSONArray array, int index) throws JSONException {
            // org.json's getBoolean also accepts the strings true and false in any letter case.
            return array.getBoolean(index);
        }
    };

    JsonValueReader<Integer> intReader = new JsonValueReader<Integer>() {
        @Override
        public Integer read(JSONArray array, int index) throws JSONException {
            // getInt coerces numbers and numeric strings and truncates fractions, so 3.9 reads as
            // 3.
            return array.getInt(index);
        }
    };


    JsonValueReader<Double> doubleReader = new JsonValueReader<Double>() {
        @Override
        public Double read(JSONArray array, int index) throws JSONException {
            return array.getDouble(index);
        }
    };

    JsonValueReader<String> stringReader = new JsonValueReader<String>() {
        @Override
        public String read(JSONArray array, int index) throws JSONException {
            return array.getString(index);
        }
    };


    /**
     * Use this reader rather than intReader for values outside the int range.
     */
    JsonValueReader<Long> longReader = new JsonValueReader<Long>() {
        @Override
        public Long read(JSONArray array, int index) throws JSONException {
            return array.getLong(index);
        }
    };

    /**
     * Implementations may throw JSONException; the built-in readers return boxed values that are
     * never null.
     */
    T read(JSONArray array, int index) throws JSONException;
}
