/*
 * Builds localized title and description pairs for local push notifications from the Application's
 * string resources. Each method reads its texts when called and returns a new
 * LocalNotification.Localization. The first-day retention, seven-day retention, instrument-trigger
 * and daily-gift cases each use their own resource pair.
 */
package app.integration

import android.app.Application
import app.consent3.LocalNotificationStore
import app.notifications.NotificationBuilderFactory
import app.reward.model.EmptyAward
import app.reward.model.InstrumentAward
import app.reward.model.Reward
import app.reward.model.SongAward
import app.reward.model.StarsAward
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.games.music.keyboard.R

class LocalNotificationFactory(private val app: Application) : LocalNotificationStore, NotificationBuilderFactory {
    override fun firstDayRetentionNotification(): LocalNotification.Localization {
        val title = app.getString(R.string.push_first_day_retention_title)
        val description = app.getString(R.string.push_first_day_retention_body)
        return LocalNotification.Localization(
            title = title,
            description = description
        )
    }

    /**
     * Seven-day counterpart of the first-day notification above; here the title and body are
     * passed by position, not by name.
     */
    override fun createBuilder(): LocalNotification.Localization {
        return LocalNotification.Localization(
            app.getString(R.string.push_seven_day_retention_title),
            app.getString(R.string.push_seven_day_retention_body)
        )
    }

    /**
     * The star count goes only into the title's format arguments and the instrument name only into
     * the description's, so for 30 stars each resource's placeholders must match those types.
     */
    override fun createBuilderWithId(necessaryStarsCount: Int, instrumentName: String): LocalNotification.Localization {
        return LocalNotification.Localization(
            app.getString(R.string.push_instrument_trigger_title, necessaryStarsCount),
            app.getString(R.string.push_instrument_trigger_description, instrumentName)
        )
    }

    override fun createBuilderFor(triggerAward: Reward): LocalNotification.Localization {
        // The when is used as a value with no else branch, so Kotlin requires it to cover every
        // Reward subtype; a new kind of Reward fails to compile here until it gets a description.
        // EmptyAward is matched as an object, and all awards share one title.
        val description = when (triggerAward) {
            is SongAward -> R.string.push_trigger_daily_gift_song_description
            is InstrumentAward -> R.string.push_trigger_daily_gift_instrument_description
            is StarsAward -> R.string.push_trigger_daily_gift_stars_description
            EmptyAward -> R.string.push_trigger_daily_gift_mystery_box_description
        }
        return LocalNotification.Localization(
            app.getString(R.string.push_trigger_daily_gift_title),
            app.getString(description)
        )
    }

}
