/*
 * Memberless subtype of SongsSource, usable where a distinct type is needed.
 */
package app.source;

import app.songs3.SongsSource;

public interface ResourceSource extends SongsSource {
}
