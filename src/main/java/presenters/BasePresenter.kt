package presenters

import app.mvp2.BasePresenter2
import app.mvp2.View2
import pagepresenter.OnBoardingPagePresenter

/**
 * The base of the interactive onboarding's page presenters: the attached view (null while none
 * is), and nothing to do when the pager shows or hides the page or on back, unless a page needs
 * it. The pages that only show their layout (start game, song library, plans) use it as it is.
 */
open class BasePresenter<V : View2> : BasePresenter2<V>(), OnBoardingPagePresenter<V> {

    val attachedView: V? get() = view

    override fun onPageShown() = Unit

    override fun onPageHidden() = Unit

    override fun onBackPressed() = Unit
}
