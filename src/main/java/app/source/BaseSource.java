/*
 * Marker interface extending BooleanSource with no members of its own.
 */
package app.source;

public interface BaseSource extends BooleanSource {
}
