/*
 * Counterpart of ParserUtils for array elements. It maps a class to one of Selector's shared
 * element readers, or wraps a CustomParser so that each array slot is read as a JSON object and
 * instantiated. ParserUtils.customArrayParser calls these selectors once per index.
 */
package com.dradario.custoppromos.features.selectors;

import com.dradario.custoppromos.features.parsers.CustomParser;
import com.google.gson.internal.Primitives;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectorUtils {

    public static <T> Selector<T> primitiveSelector(Class<T> type) {
        if (type.isPrimitive()) {
            type = Primitives.a(type);
        }

        // There is no Float branch here, unlike primitiveParser, so float, Float and any unlisted
        // class yield null.
        Selector<?> selector = null;
        if (type == Boolean.class) {
            selector = Selector.BOOLEAN_SELECTOR;
        } else if (type == Integer.class) {
            selector = Selector.INT_SELECTOR;
        } else if (type == Long.class) {
            selector = Selector.LONG_SELECTOR;
        } else if (type == String.class) {
            selector = Selector.STRING_SELECTOR;
        } else if (type == Double.class) {
            selector = Selector.DOUBLE_SELECTOR;
        }

        return (Selector<T>) selector;
    }


    public static <T> Selector<T> customSelectorFor(final CustomParser<T> parser) {

        return new Selector<T>() {
            @Override
            public final T get(JSONArray data, int index) throws JSONException {
                // With a null parser every element yields null, which customArrayParser then
                // skips, producing an empty list.
                if (parser == null) {
                    return null;
                }
                final JSONObject instanceJson = data.getJSONObject(index);
                return parser.instantiate(instanceJson);
            }
        };

    }

}
