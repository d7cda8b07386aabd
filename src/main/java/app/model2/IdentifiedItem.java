package app.model2;

/**
 * Anything exposing an int id.
 */
public interface IdentifiedItem {
    int getId();
}
