package app.lifecycle;

public interface ActivityStateListener {

    /**
     * Both callbacks receive the IGameCase listener that is being attached or detached.
     */
    void onAttach(final IGameCase listener);

    void onDetach(final IGameCase listener);
}
