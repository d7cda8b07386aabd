package com.dradario.custompromos.loader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * The promo config as loaded: its JSON text, the headers it came with, where it came from, or the
 * error that stood in its place. Stored in the disk cache as it is (the parsed JSON and the error
 * are not).
 */
public class ConfigResponse {

    /** Where a config came from. */
    public enum Source {
        NETWORK,
        CACHE,
        DEFAULT
    }

    private final Source source;
    private final Map<String, String> headers;
    private final String rawBody;
    private final transient Throwable error;
    private transient JSONObject json;

    private ConfigResponse(Source source, Map<String, String> headers, String rawBody, Throwable error) {
        this.source = source;
        this.headers = headers != null ? headers : Collections.<String, String>emptyMap();
        this.rawBody = rawBody;
        this.error = error;
    }

    public static ConfigResponse fromRemote(Map<String, String> headers, String body) {
        return parsed(Source.NETWORK, headers, body);
    }

    public static ConfigResponse fromJsonString(String json) {
        return parsed(Source.DEFAULT, null, json);
    }

    public static ConfigResponse fromError(Source source, Throwable error) {
        return new ConfigResponse(source, null, null, error);
    }

    /** A body that is not a JSON object gives a response with the parse error. */
    private static ConfigResponse parsed(Source source, Map<String, String> headers, String body) {
        try {
            ConfigResponse response = new ConfigResponse(source, headers, body, null);
            response.json = new JSONObject(body);
            return response;
        } catch (JSONException | NullPointerException e) {
            return new ConfigResponse(source, headers, body, e);
        }
    }

    public ConfigResponse withSource(Source source) {
        return hasError() ? fromError(source, error) : parsed(source, headers, rawBody);
    }

    public Source getSource() {
        return source;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The headers are the values that the first module of the pipe receives. */
    public Map<String, String> getValues() {
        return headers;
    }

    public String getRawBody() {
        return rawBody;
    }

    /** A response read back from the cache has its JSON parsed again on first use. */
    public JSONObject getJson() {
        if (json == null && rawBody != null) {
            try {
                json = new JSONObject(rawBody);
            } catch (JSONException e) {
                return null;
            }
        }
        return json;
    }

    public boolean hasError() {
        return error != null || getJson() == null;
    }

    public Throwable getError() {
        if (error == null && getJson() == null) {
            return new IllegalStateException("config has no JSON body");
        }
        return error;
    }

    @Override
    public String toString() {
        return "ConfigResponse{source=" + source + ", error=" + error + ", body=" + rawBody + "}";
    }
}
