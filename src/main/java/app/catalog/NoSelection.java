package app.catalog;

public final class NoSelection extends SongLockTypeNone {

    /**
     * The single shared instance; the private constructor prevents creating more.
     */
    public static final NoSelection INSTANCE = new NoSelection();

    private NoSelection() {
        super(null);
    }
}
