package app.model2;

/**
 * A song that exposes an int id.
 */
public interface IdentifiedSong {
    int getId();
}
