package app.lifecycle;

public interface ListenerProvider {

    /**
     * Posts the notification this provider builds and returns its analytics data.
     */
    AnalystData getListener();
}
