/*
 * Picks one onboarding screen and requests that it be opened without screen data. The install
 * source is read first and, when it is a ProductType, mapped to a screen. A consumable product or
 * any non-product value yields null, which falls through to the video type kept in the local
 * store. The result of that single request is returned as is.
 */
package app.onboarding3

import analytics.events4.AnalyticsEvent
import app.attribution.AppInstallSourceUseCase
import app.content2.VideoType
import app.either.Either
import app.flow.pipeline.getOrNull
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.navigation2.Screen2
import app.preferences2.BaseUseCase2
import app.product.ProductType
import app.repository.LocalStore
import app.screen.data3.SerializableSongModel
import com.dradario.piano.domain.exception.Failure

class OnBoardingStatusUseCase(
    private val openScreenRequestAction: OpenScreenRequestAction,
    private val appInstallSourceUseCase: AppInstallSourceUseCase,
    private val onBoardingFeatureRepository: LocalStore
) : BaseUseCase2<Unit, Unit>() {
    override suspend fun run(input: Unit): Either<Failure, Unit> = fetchOnBoardingState()
    private suspend fun fetchOnBoardingState(): Either<Failure, Unit> {
        // getOrNull turns a failed source lookup into null, so a failure also ends in the
        // local-store fallback.
        val onBoardingType = appInstallSourceUseCase.executeOrDefault().getOrNull()
        val localVideoType = onBoardingFeatureRepository.getLocalState()
        // The install source decides the screen when it names a product; otherwise the stored video type does.
        val onBoardingScreenType = when (onBoardingType) {
            is ProductType -> when (onBoardingType) {
                ProductType.NonConsumableProduct -> AnalyticsEvent.OnBoardingInteractive
                ProductType.SubscriptionProduct -> AnalyticsEvent.OnBoardingFancyVideo
                ProductType.OneTimeProduct -> AnalyticsEvent.OnBoardingFancyVideo
                // For example, a ConsumableProduct source with a stored INTERACTIVE_PAID type
                // opens OnBoardingInteractivePaid.
                ProductType.ConsumableProduct -> null
            }
            else -> null
        } ?: when (localVideoType) {
            VideoType.INTERACTIVE_FREE -> AnalyticsEvent.OnBoardingInteractive
            VideoType.FANCY_VIDEO -> AnalyticsEvent.OnBoardingFancyVideo
            VideoType.INTERACTIVE_PAID -> AnalyticsEvent.OnBoardingInteractivePaid
            VideoType.INTERACTIVE_MULTISUBS -> AnalyticsEvent.OnBoardingInteractiveMultisubs
        }
        // Data is null, so the opened screen receives no song model even though the type parameter
        // names SerializableSongModel.
        val screensToOpen = Screen2<AnalyticsEvent, SerializableSongModel>(
            type = onBoardingScreenType,
            data = null
        )

        return openScreenRequestAction.execute(
            input = OpenScreenRequest.ScreenRequestInput(screensToOpen)
        )
    }
}
