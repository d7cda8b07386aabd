/*
 * Adapts an object field reader into a JsonValueReader, so JSON-object elements of an array can be
 * read element by element.
 */
package app.json.readers;

import app.json.readers2.JsonObjectFieldReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectReader {

    public static <T> JsonValueReader<T> objectReader(final JsonObjectFieldReader<T> fieldReader) {
        return new JsonValueReader<T>() {
            @Override
            public T read(JSONArray array, int index) throws JSONException {
                // A null field reader yields null for every element without touching the array.
                // Otherwise, getJSONObject throws JSONException when the index is out of range or
                // the element is not an object.
                if (fieldReader == null) {
                    return null;
                }
                JSONObject object = array.getJSONObject(index);
                return fieldReader.readObject(object);
            }
        };
    }
}
