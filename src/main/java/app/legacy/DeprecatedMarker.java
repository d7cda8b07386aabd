/*
 * Empty marker interface, itself deprecated, declaring no methods.
 */
package app.legacy;

@Deprecated
public interface DeprecatedMarker {
}
