package app.lifecycle;

public interface ActivityStateListener {

    /**
     * Both callbacks receive the AnalystData of the notification that is being attached or detached.
     */
    void onAttach(final AnalystData listener);

    void onDetach(final AnalystData listener);
}
