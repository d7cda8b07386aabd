/*
 * Lists four video kinds, three of them interactive variants.
 */
package app.content2;

public enum VideoType {
    FANCY_VIDEO,
    INTERACTIVE_FREE,
    INTERACTIVE_PAID,
    INTERACTIVE_MULTISUBS
}
