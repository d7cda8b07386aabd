/*
 * Builds Parser instances for list-valued keys and maps a class to one of the shared scalar
 * parsers. Both list parsers read a JSONArray by key. customArrayParser asks a Selector for each
 * element and writes the element's array position into the fields that
 * AnnotatedStateResolver.getIndexFields reports. enumArrayParser reads each element as a string
 * and resolves it through AnnotatedStateResolver.valueOf. REGION_PREFIX is the separator the
 * string parser puts between language and country.
 */
package com.dradario.custoppromos.features.parsers;

import com.dradario.custoppromos.features.AnnotatedStateResolver;
import com.dradario.custoppromos.features.selectors.Selector;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class ParserUtils {

    public static final String REGION_PREFIX = "-r";

    private ParserUtils() {
    }


    public static <T> Parser<List<T>> customArrayParser(final Selector<T> arraySelector) {

        return new Parser<List<T>>() {
            @Override
            public final List<T> call(JSONObject data, String key) throws JSONException {
                JSONArray jsonArray = data.getJSONArray(key);
                if (jsonArray == null) {
                    return null;
                }
                List<T> result = new ArrayList<>();
                // Elements for which the selector returns null are skipped, so the list can be
                // shorter than the array. The index written into each kept element is still its
                // array position. If element 1 is null, element 2 keeps index 2 while sitting at
                // list position 1.
                for (int i = 0; i < jsonArray.length(); i++) {
                    T t = arraySelector.get(jsonArray, i);
                    if (t != null) {
                        for (final Field indexField : AnnotatedStateResolver.getIndexFields(t)) {
                            try {
                                // setAccessible lets private index fields be written. A failure is
                                // only printed, and the element is still added to the list.
                                indexField.setAccessible(true);
                                indexField.set(t, i);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        result.add(t);
                    }
                }

                return result;
            }
        };
    }

    public static <T> Parser<T> primitiveParser(Class<T> type) {
        // A primitive class first goes through Primitives.a. The comparisons below then match
        // wrapper classes only, and any class not listed, such as Short, yields null.
        if (type.isPrimitive()) {
            type = Primitives.a(type);
        }
        Parser<?> parser = null;
        if (type == Boolean.class) {
            parser = Parser.BOOL_PARSER;
        } else if (type == Integer.class) {
            parser = Parser.INT_PARSER;
        } else if (type == Long.class) {
            parser = Parser.LONG_PARSER;
        } else if (type == String.class) {
            parser = Parser.STRING_PARSER;
        } else if (type == Double.class) {
            parser = Parser.DOUBLE_PARSER;
        } else if (type == Float.class) {
            parser = Parser.FLOAT_PARSER;
        }

        return (Parser<T>) parser;
    }

    //enums
    public static <T> Parser<List<T>> enumArrayParser(final Class clazz) {

        return new Parser<List<T>>() {
            @Override
            public final List<T> call(JSONObject data, String key) throws JSONException {
                JSONArray jsonArray = data.getJSONArray(key);
                if (jsonArray == null) {
                    return null;
                }
                List<T> result = new ArrayList<>();
                T e = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element must be readable as a string and is resolved against clazz.
                    // Unlike customArrayParser, nothing is skipped and no index field is set.
                    String str = jsonArray.getString(i);
                    e = (T) AnnotatedStateResolver.valueOf(clazz, str);
                    result.add(e);
                }

                return result;
            }
        };
    }


}
