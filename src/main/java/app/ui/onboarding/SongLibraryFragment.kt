package app.ui.onboarding

import android.view.ViewGroup
import app.di.ScreenComponent
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.on_boarding_page_song_library.*
import pagetype.OnBoardingPageType

/**
 * Onboarding page with no presenter of its own. Its animation is restarted on each show and
 * rewound on each hide.
 */
internal class SongLibraryFragment : BaseOnBoardingPageFragment<Any, Any>() {

    override val pageType = OnBoardingPageType.SONG_LIBRARY

    override fun injectPageComponent(parentComponent: ScreenComponent) =
        parentComponent.feedbackBuilder().build().inject(this)

    override fun onPageShown() {
        super.onPageShown()

        tracksAnimation.k()
    }

    override fun onPageHidden() {
        // Rewinding to frame 0 makes the next onPageShown start the animation from the beginning.
        tracksAnimation.g()
        tracksAnimation.setFrame(0)

        super.onPageHidden()
    }

    override fun createView(container: ViewGroup) =
        layoutInflater.inflate(R.layout.on_boarding_page_song_library, container, false)
}
