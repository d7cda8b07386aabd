/*
 * Builds JsonValueReader objects that read a JSON array under a key into a List. readClassList
 * converts each element's string form to a given class through ValueParser. readObjectList hands
 * each element to an ArrayItemReader, accepts a locale-keyed object in place of the array, drops
 * null items, and writes each kept item's array position into the index fields that ParserRegistry
 * reports for it.
 */
package app.json.readers2;

import di.providers2.ParserRegistry;
import app.feature.ValueParser;
import app.json.items.ArrayItemReader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonListReaders {
    public JsonListReaders() {
    }

    public static <T> JsonValueReader<List<T>> readClassList(final Class cls) {
        return new JsonValueReader() {
            @Override
            public Object readValue(JSONObject jSONObject, String str) throws JSONException {
                JSONArray jsonArray = jSONObject.getJSONArray(str);
                ArrayList list;
                if (jsonArray == null) {
                    list = null;
                } else {
                    list = new ArrayList();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Elements are read with getString and converted by ValueParser, and the
                        // list keeps the array's order.
                        list.add(ValueParser.parse(cls, jsonArray.getString(i)));
                    }
                }
                return list;
            }
        };
    }

    public static <T> JsonValueReader<List<T>> readObjectList(final ArrayItemReader<T> itemReader) {
        return new JsonValueReader() {
            @Override
            public Object readValue(JSONObject jSONObject, String str) throws JSONException {
                // optJSONArray yields null rather than throwing when the value is absent or not an
                // array, which is what lets the locale fallback run.
                JSONArray jsonArray = jSONObject.optJSONArray(str);
                if (jsonArray == null) {
                    // The array may be keyed by locale: language-region, language, then English
                    try {
                        JSONObject localized = jSONObject.optJSONObject(str);
                        String language = Locale.getDefault().getLanguage();
                        // For a default locale of German in Austria, the keys tried are "de-rAT",
                        // then "de", then "en".
                        StringBuilder localeKey = new StringBuilder();
                        localeKey.append(language);
                        localeKey.append("-r");
                        localeKey.append(Locale.getDefault().getCountry());
                        jsonArray = localized.optJSONArray(localeKey.toString());
                        if (jsonArray == null) {
                            jsonArray = localized.optJSONArray(language);
                        }
                        if (jsonArray == null) {
                            jsonArray = localized.optJSONArray("en");
                        }
                    } catch (NullPointerException e) {
                        jsonArray = null;
                    }
                }
                if (jsonArray == null) {
                    throw new JSONException(androidx.concurrent.futures.c_2.c("can't find array for key ", str));
                }
                ArrayList list = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object item = itemReader.read(jsonArray, i);
                    // Null items are dropped without renumbering: if item 1 is null, the next kept
                    // item still receives index 2.
                    if (item == null) {
                        continue;
                    }

                    // Store the item's position in the array into its index fields
                    for (Field field : (ArrayList<Field>) ParserRegistry.indexFields(item)) {
                        try {
                            field.setAccessible(true);
                            field.set(item, i);
                        } catch (IllegalAccessException e) {
                            // The item is still added, with that field left unset.
                            e.printStackTrace();
                        }
                    }

                    list.add(item);
                }
                return list;
            }
        };
    }
}
