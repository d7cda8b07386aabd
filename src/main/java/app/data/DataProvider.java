/*
 * Supplies the current PlacementData.
 */
package app.data;

public interface DataProvider {

    PlacementData getData();
}
