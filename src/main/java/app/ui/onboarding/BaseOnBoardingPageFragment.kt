/*
 * Base for one onboarding page: it inflates a page-specific view and a feature layout into a
 * shared layout, and ties page visibility to the feature layout's animation. The parent fragment
 * must implement PurchaseHost for injection and FeatureLayoutProvider for the feature layout
 * presenter; otherwise initPresenter, or the first access to the feature layout, throws. Shown and
 * hidden events are sent from onResume and onPause only when the activity's lifecycle state is not
 * STARTED.
 */
package app.ui.onboarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.di.ScreenComponent
import app.mvp2.View2
import com.dradario.piano.games.music.keyboard.R
import featurelayout.FeatureLayoutPresenter
import featurelayout.FeatureLayoutProvider
import kotlinx.android.synthetic.main.fragment_base_on_boarding_page.*
import pagepresenter.OnBoardingPagePresenter
import pagetype.OnBoardingPageType
import ui.screens.ScreenDataFragment

abstract class BaseOnBoardingPageFragment<ViewT : View2, PresenterT : OnBoardingPagePresenter<ViewT>> :
    ScreenDataFragment<ViewT, PresenterT>() {

    protected abstract val pageType: OnBoardingPageType
    protected abstract fun inflatePageView(container: ViewGroup): View

    protected abstract fun injectPageComponent(parentComponent: ScreenComponent)


    /**
     * Built once, on first access, by asking the parent for an adapter for this page's type; the
     * parent's type is checked only at that moment.
     */
    private val featureLayoutPresenter: FeatureLayoutPresenter by lazy {
        (parentFragment as? FeatureLayoutProvider
            ?: throw Exception("parentFragment must implement InteractiveOnBoardingPageFeatureLayoutProvider!"))
            .createPageAdapter(pageType)
    }

    private val isNotStarted
        get() = activity?.lifecycle?.currentState != Lifecycle.State.STARTED

    /**
     * The presenter is notified before the feature layout animates out; onPageHidden runs these
     * steps in reverse order.
     */
    protected open fun onPageShown() {
        presenter.onPageShown()
        featureLayoutPresenter.animateOut()
    }

    override fun createView(): View {
        return View.inflate(context, R.layout.fragment_base_on_boarding_page, null)
    }

    final override fun initPresenter() {
        (parentFragment as? PurchaseHost)?.let {
            injectPageComponent(it.componentLazy)
        } ?: throw Exception("parentFragment must implement InteractiveOnBoardingPagesParentComponentProvider!")
    }

    override fun onPause() {
        // Hidden steps run before super.onPause, and shown steps run after super.onResume.
        if (isNotStarted) {
            onPageHidden()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isNotStarted) {
            onPageShown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses inflate with attachToRoot false, so the page view is added to the container
        // only here, exactly once.
        val pageView = inflatePageView(pageViewContainer)
        pageViewContainer.addView(pageView)
        featureLayoutPresenter.inflate(featureLayoutContainer)
    }

    protected open fun onPageHidden() {
        featureLayoutPresenter.animateIn()
        presenter.onPageHidden()
    }
}
