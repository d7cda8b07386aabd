package ixrerio

import android.content.Context
import app.reward.model.EmptyAward
import app.reward.model.InstrumentAward
import app.reward.model.Reward
import app.reward.model.SongAward
import app.reward.model.StarsAward
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import y1.d_2
import y1.e_2
import y1.m_2

class AwardAnimationLoader(context: Context, award: Reward) {
    private val compositionTask: m_2<d_2>?

    init {
        // Only star awards have an animation. For any other award compositionTask stays null, so
        // playAnimation does nothing and onFinished never runs.
        val animationFileResource: Int? = when (award) {
            is StarsAward -> R.raw.lottie_page_star_mint
            is SongAward,
            is InstrumentAward,
            EmptyAward -> null
        }
        compositionTask = animationFileResource?.let { e_2.h(context, it) }
    }

    fun playAnimation(animationView: LottieAnimationView, onFinished: (() -> Unit)?) {
        compositionTask?.f(AwardCompositionListener(animationView, onFinished))
    }
}
