/*
 * Lets subclasses read a nested JSON object. readValue fetches the object under the key, throwing
 * if it is absent, and passes it to readObject.
 */
package app.json.readers2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonObjectFieldReader<T> implements JsonValueReader<T> {
    public abstract T readObject(JSONObject object) throws JSONException;

    @Override
    public T readValue(JSONObject jSONObject, String str) throws JSONException {
        return readObject(jSONObject.getJSONObject(str));
    }
}
