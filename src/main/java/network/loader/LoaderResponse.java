/*
 * Holds one loader result; headers are wrapped read-only and null becomes an empty map, while body
 * may be null.
 */
package network.loader;

import java.util.Collections;
import java.util.Map;

public class LoaderResponse {
    public final int statusCode;
    public final Map<String, String> headers;
    public final String body;

    public LoaderResponse(int statusCode, Map<String, String> headers, String body) {
        this.statusCode = statusCode;
        this.headers = headers != null ? Collections.unmodifiableMap(headers) : Collections.<String, String>emptyMap();
        this.body = body;
    }
}
