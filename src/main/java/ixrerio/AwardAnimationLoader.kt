/*
 * Starts loading the Lottie animation for an award as soon as the loader is built, so a view can
 * be attached and played once loading finishes. Only a star award maps to an animation resource;
 * every other award leaves the task null, so playAnimation then does nothing and the finish
 * callback never runs.
 */
package ixrerio

import android.content.Context
import app.reward.model.EmptyAward
import app.reward.model.InstrumentAward
import app.reward.model.Reward
import app.reward.model.SongAward
import app.reward.model.StarsAward
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask

class AwardAnimationLoader(context: Context, award: Reward) {
    private val compositionTask: LottieTask<LottieComposition>?

    init {
        val animationFileResource: Int? = when (award) {
            is StarsAward -> R.raw.lottie_page_star_mint
            is SongAward,
            is InstrumentAward,
            EmptyAward -> null
        }
        // Loading starts here, in the constructor, which gives it time to finish before a claim
        // animation is requested.
        compositionTask = animationFileResource?.let { LottieCompositionFactory.fromRawRes(context, it) }
    }

    fun playAnimation(animationView: LottieAnimationView, onFinished: (() -> Unit)?) {
        compositionTask?.addListener(AwardCompositionListener(animationView, onFinished))
    }
}
