/*
 * Declares a single count method that returns an int.
 */
package ads.mediation;

public interface Countable {
    int count();
}
