/*
 * Supplies the title and text for a one-day local notification from a remote feature of type T,
 * waiting for that feature to load before choosing the wording. Subclasses pick T through
 * featureClass, and a Failure from the feature store passes straight through.
 */
package app.feature3

import app.consent3.LocalNotificationStore
import app.domain.songs.FeatureProvider as SongsFeatureProvider
import app.either.Either
import app.flow.pipeline.map
import app.source.LocalNotificationSource
import com.dradario.piano.data.feature.Common1DayNotificationFeature
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.domain.exception.Failure
import kotlin.reflect.KClass

open class Common1DayNotificationProvider<T : Common1DayNotificationFeature>(
    featureStore: SongsFeatureProvider,
    featureClass: KClass<T>,
    private val defaults: LocalNotificationStore
) : FeatureProvider<T>(featureStore, featureClass), LocalNotificationSource {

    override suspend fun getNotification(): Either<Failure, LocalNotification.Localization> {
        // When the loaded feature has no remoteLocalization, the built-in
        // firstDayRetentionNotification from defaults is used, so a successful load always yields
        // some text.
        return awaitFeature().map { feature ->
            feature
                .remoteLocalization
                ?.let {
                    LocalNotification.Localization(
                        it.title,
                        it.description
                    )
                }
                ?: defaults.firstDayRetentionNotification()
        }
    }

}
