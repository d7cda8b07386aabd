/*
 * Two kinds of item set: fixed or repeated.
 */
package app.data;

public enum ItemSetType {
    FIXED_SET, REPEATED
}
