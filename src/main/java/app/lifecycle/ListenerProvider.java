package app.lifecycle;

public interface ListenerProvider {

    /**
     * Returns the IGameCase listener that this provider exposes.
     */
    IGameCase getListener();
}
