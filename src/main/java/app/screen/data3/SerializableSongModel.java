/*
 * Marker interface that ties song models to Java serialization without adding members.
 */
package app.screen.data3;

import java.io.Serializable;

public interface SerializableSongModel extends Serializable {
}
