/*
 * Two access levels, STRICT and LIGHT, with no data attached.
 */
package gdpr.config;

public enum AccessMode {
	STRICT,
	LIGHT
}
