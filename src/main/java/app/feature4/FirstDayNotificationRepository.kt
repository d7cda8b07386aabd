/*
 * Resolves the reward type of the first-day notification: it waits for the
 * FirstDayNotificationFeature from the shared feature store and turns that feature's trigger
 * notification into a RewardType through the mapper.
 */
package app.feature4

import app.consent3.LocalNotificationStore
import app.domain.songs.FeatureProvider
import app.either.Either
import app.feature3.Common1DayNotificationProvider
import app.flow.pipeline.map
import app.mapper2.TriggerNotificationTypeMapper
import app.repository.ProfileStore
import com.dradario.data.feature.FirstDayNotificationFeature
import com.dradario.piano.domain.exception.Failure
import rewards.RewardType

internal class FirstDayNotificationRepository(
    featureStore: FeatureProvider,
    firstDayNotificationLocalizationResolver: LocalNotificationStore,
    private val triggerNotificationTypeDataMapper: TriggerNotificationTypeMapper
) : Common1DayNotificationProvider<FirstDayNotificationFeature>(
    featureStore,
    FirstDayNotificationFeature::class,
    firstDayNotificationLocalizationResolver
), ProfileStore {
    /**
     * A missing trigger notification gives a successful null rather than a failure, and the mapper
     * runs only when a trigger notification is present.
     */
    override suspend fun getProfile(): Either<Failure, RewardType?> = awaitFeature().map { feature ->
        feature.triggerNotification?.let { triggerNotification -> triggerNotificationTypeDataMapper.map(triggerNotification) }
    }
}
