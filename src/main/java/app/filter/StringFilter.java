/*
 * Tests a string and returns whether it is accepted.
 */
package app.filter;

public interface StringFilter {
    boolean accept(String s);
}
