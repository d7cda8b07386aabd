/*
 * Song library onboarding page that plays the tracksAnimation view while the page is visible and
 * rewinds it to its first frame when the page is hidden. Its dependencies come from the component
 * built by the parent's feedbackBuilder.
 */
package app.ui.onboarding

import android.view.ViewGroup
import app.di.ScreenComponent
import app.mvp2.View2
import pagepresenter.OnBoardingPagePresenter
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.on_boarding_page_song_library.*
import pagetype.OnBoardingPageType

internal class SongLibraryFragment : BaseOnBoardingPageFragment<View2, OnBoardingPagePresenter<View2>>() {

    override val pageType = OnBoardingPageType.SONG_LIBRARY

    override fun injectPageComponent(parentComponent: ScreenComponent) =
        parentComponent.feedbackBuilder().build().inject(this)

    override fun onPageShown() {
        super.onPageShown()

        tracksAnimation.playAnimation()
    }

    /**
     * Cancelling alone would leave the last drawn frame on screen, so setFrame(0) resets it and
     * the next onPageShown starts from the beginning. The animation is stopped before the base
     * call, the reverse of the order in onPageShown.
     */
    override fun onPageHidden() {
        tracksAnimation.cancelAnimation()
        tracksAnimation.setFrame(0)

        super.onPageHidden()
    }

    override fun inflatePageView(container: ViewGroup) =
        layoutInflater.inflate(R.layout.on_boarding_page_song_library, container, false)
}
