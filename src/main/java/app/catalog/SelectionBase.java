package app.catalog;

public abstract class SelectionBase extends SongLockType {

    public SelectionBase() {
        // Always passes null to the SongLockType constructor.
        super(null);
    }
}
