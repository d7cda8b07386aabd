package app.reward.model;

public final class EmptyAward extends Reward {

    /**
     * Shared instance. The private constructor makes it the only one.
     */
    public static final EmptyAward INSTANCE;

    private EmptyAward() {
        super(null);
    }

    static {
        INSTANCE = new EmptyAward();
    }
}
