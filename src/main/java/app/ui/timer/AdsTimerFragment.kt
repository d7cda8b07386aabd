/*
 * Shows a choice screen with a circular countdown arc drawn behind a button, driven by an
 * AdsTimerPresenter. initComponents injects the presenter through a subcomponent taken from the
 * hosting activity, and onViewCreated creates the arc drawable and sets it as the button
 * container's background. The presenter is attached in onResume and detached in onPause, and while
 * attached it pushes progress through setTimerProgress and toggles the loader.
 */
package app.ui.timer

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import animation2.TouchableLayout
import app.di.MainActivityComponent
import app.ui.util2.setGone
import app.ui.util2.setVisible
import choice.AdsTimerPresenter
import choice.AdsTimerView
import com.dradario.piano.BaseActivity
import com.dradario.piano.android.ui.view.TouchesDisablingConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import ui.progress.ArcProgressDrawable

internal class AdsTimerFragment : BaseChoiceFragment<AdsTimerView, AdsTimerPresenter>(), AdsTimerView {

    private lateinit var timerProgressDrawable: ArcProgressDrawable

    /**
     * The host must be a BaseActivity whose activitySubComponent is a MainActivityComponent, or
     * the casts throw ClassCastException.
     */
    override fun initComponents() {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent).noteBuilder.apply {
            module(this@AdsTimerFragment)
        }.build().inject(this)
    }

    override fun onViewReady() {
        // Calling super first keeps the continue and no-thanks listeners that the base class
        // installs.
        super.onViewReady()
        requireView().findViewById<FrameLayout>(R.id.timerButtonContainer).setOnClickListener { presenter.onTimerButtonClicked() }
    }

    override fun getContinueView(): View = requireView().findViewById<TextView>(R.id.continueButton)

    override fun getNoThanksView(): View = requireView().findViewById<TextView>(R.id.noThanksText)

    override fun getRootLayout(): TouchableLayout = requireView().findViewById<TouchesDisablingConstraintLayout>(R.id.rootLayout)

    /**
     * Uses setGone, so the loader frees its layout space instead of only turning invisible.
     */
    override fun hideLoading3() {
        requireView().findViewById<FrameLayout>(R.id.adsLoader).setGone()
    }

    override fun showLessons() {
        requireView().findViewById<FrameLayout>(R.id.adsLoader).setVisible()
    }

    override val layoutResId: Int get() = R.layout.fragment_ads_timer

    override fun onResume() {
        super.onResume()
        // Attaching after super.onResume and detaching before super.onPause limits presenter calls
        // to the resumed window, when the view and the drawable both exist.
        presenter.attachView(this)
    }

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dimension = resources.getDimension(R.dimen.ads_timer_progress_stroke)
        // getColor(int, Theme) exists only from API 23; older devices use the single-argument
        // form.
        val color = if (Build.VERSION.SDK_INT >= 23) {
            resources.getColor(R.color.white, null)
        } else {
            resources.getColor(R.color.white)
        }
        // The lateinit drawable is set before onResume attaches the presenter, so setTimerProgress
        // never reaches it uninitialised through that path.
        timerProgressDrawable = ArcProgressDrawable(dimension, color)

        requireView().findViewById<FrameLayout>(R.id.timerButtonContainer).apply {
            background = timerProgressDrawable
        }
    }

    override fun setTimerProgress(progress: Float) {
        timerProgressDrawable.setProgress(progress)
    }

}
