package app.gamescreen;

import analytics.event2.AnalyticsEvent;
import app.screen.data3.SerializableSongModel;

public class TutorialScreenDataBase implements SerializableSongModel {

    public AnalyticsEvent getSource() {
        // Subclasses override this; the base getter always fails with a NullPointerException.
        throw null;
    }

    private final AnalyticsEvent source;

    /**
     * The base keeps its own copy of source, separate from the subclass field.
     */
    public TutorialScreenDataBase(final AnalyticsEvent source) {
        this.source = source;
    }
}
