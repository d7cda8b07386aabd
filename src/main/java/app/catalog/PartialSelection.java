package app.catalog;

public final class PartialSelection extends SongLockTypeNone {

    /**
     * The only instance, because the constructor is private.
     */
    public static final PartialSelection INSTANCE = new PartialSelection();

    private PartialSelection() {
        super(null);
    }
}
