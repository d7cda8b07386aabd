package app.catalog;

public final class AllSelected extends SongLockTypeNone {

    private AllSelected() {
        super(null);
    }

    /**
     * The only instance, because the constructor is private.
     */
    public static final AllSelected INSTANCE = new AllSelected();
}
