/*
 * Supplies continue-button texts for offers. The title and subtitle come from the repository, with
 * string resources passed as defaults.
 */
package app.platform

import android.app.Application
import app.domain.repository.TitleRepository
import app.flow.pipeline.success
import app.flow.pipeline.rightOrDefault
import app.interactive.ScaleEndAction
import com.dradario.piano.games.music.keyboard.R

class TrialOfferTextProvider(
    context: Application,
    multiSubsLocalizationFeatureRepository: TitleRepository
) : ScaleEndAction {

    private val application: Application = context
    private val multiSubsRepository = multiSubsLocalizationFeatureRepository

    override suspend fun getTrialContinueText(): String {
        // The default string is read on every call, before the load result is known.
        return multiSubsRepository.loadTitle().rightOrDefault(application.getString(R.string.on_boarding_price_with_trial)).success()
    }

    /**
     * Only the trial case queries the repository; without a trial a fixed resource string is
     * returned.
     */
    override suspend fun getContinueText(hasTrial: Boolean): String = if (hasTrial) {
        multiSubsRepository.loadSubtitle().rightOrDefault(application.getString(com.dradario.piano.android.R.string.special_offer_continue)).success()
    } else {
        application.getString(R.string.game_start_continue_button)
    }
}
