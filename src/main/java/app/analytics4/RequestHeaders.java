/*
 * Holds one map of two HTTP headers, built once by the static initializer, and getHeaders returns
 * that same map instance on every call.
 */
package app.analytics4;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class RequestHeaders {
    private static final Map headers;

    public static final Map getHeaders() {
        return headers;
    }

    static {
        headers = MapsKt.mapOf(new Pair<>("Content-Type", "application/x-www-form-urlencoded"), new Pair<>("topic", "events"));
    }
}
