package app.gamescreen

import analytics.event2.AnalyticsEvent
import app.screen.data3.SerializableSongModel

/**
 * The base keeps its own copy of source, separate from the subclass field.
 */
open class TutorialScreenDataBase(private val baseSource: AnalyticsEvent) : SerializableSongModel {

    /**
     * Subclasses override this; the base getter always fails with a NullPointerException.
     */
    open val source: AnalyticsEvent
        get() = throw NullPointerException()
}
