/*
 * Start game onboarding page with no animation or view logic of its own: it only inflates its
 * layout and injects its dependencies through the component built by the parent's settingsBuilder.
 */
package app.ui.onboarding

import android.view.ViewGroup
import app.di.ScreenComponent
import app.mvp2.View2
import pagepresenter.OnBoardingPagePresenter
import com.dradario.piano.games.music.keyboard.R
import pagetype.OnBoardingPageType

internal class StartGameFragment : BaseOnBoardingPageFragment<View2, OnBoardingPagePresenter<View2>>() {

    override val pageType = OnBoardingPageType.START_GAME

    override fun injectPageComponent(parentComponent: ScreenComponent) =
        parentComponent.settingsBuilder().build().inject(this)

    override fun inflatePageView(container: ViewGroup) =
        layoutInflater.inflate(R.layout.on_boarding_page_start_game, container, false)
}
