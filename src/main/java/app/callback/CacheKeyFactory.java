/*
 * Builds a primary and an alternate string cache key from one Response.
 */
package app.callback;

public interface CacheKeyFactory {

    String buildKey(Response responseBuilder);

    String buildAltKey(Response responseBuilder);

}
