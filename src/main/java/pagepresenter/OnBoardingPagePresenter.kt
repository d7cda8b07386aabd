package pagepresenter

import app.mvp2.Presenter
import app.mvp2.View2

/**
 * The presenter of one onboarding page, told when its page is shown and hidden in the pager.
 */
interface OnBoardingPagePresenter<V : View2> : Presenter<V> {

    fun onPageShown()

    fun onPageHidden()
}
