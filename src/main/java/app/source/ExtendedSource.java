/*
 * Another memberless subtype of BooleanSource, distinct only by type.
 */
package app.source;

public interface ExtendedSource extends BooleanSource {
}
