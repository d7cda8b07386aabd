/*
 * Shows a choice screen with a spinner button and a numeric countdown, driven by a
 * ChoicePresenter. The presenter is injected through a subcomponent from the hosting activity,
 * attached in onResume and detached in onPause. While attached it updates the countdown text, sets
 * the continue button's drawables and toggles the spinner. Without an onViewReady override of its
 * own, this screen gets only the base class's continue and no-thanks click handling.
 */
package app.ui.timer

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import animation2.TouchableLayout
import app.di.MainActivityComponent
import app.ui.util.setEndDrawable
import app.ui.util.setStartDrawable
import app.ui.util2.setGone
import app.ui.util2.setVisible
import choice.ChoicePresenter
import choice.SpinnerChoiceView
import com.dradario.piano.BaseActivity
import com.dradario.piano.android.ui.view.TouchesDisablingConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButton

internal class SpinnerChoiceFragment : BaseChoiceFragment<SpinnerChoiceView, ChoicePresenter>(), SpinnerChoiceView {

    /**
     * The casts require a BaseActivity host whose subcomponent is a MainActivityComponent; any
     * other host throws ClassCastException.
     */
    override fun initComponents() {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent).scaleBuilder.apply {
            module(this@SpinnerChoiceFragment)
        }.build().inject(this)
    }

    override fun setContinueButtonDrawables() {
        // Looks up the same button twice to add icons on both sides of its label.
        requireView().findViewById<FancyButton>(R.id.continueButton).setStartDrawable(R.drawable.ic_continue_video_start)
        requireView().findViewById<FancyButton>(R.id.continueButton).setEndDrawable(R.drawable.ic_continue_video_end)
    }

    override fun getContinueView(): View = requireView().findViewById<FancyButton>(R.id.continueButton)

    override fun getNoThanksView(): View = requireView().findViewById<TextView>(R.id.noThanksText)

    override fun getRootLayout(): TouchableLayout = requireView().findViewById<TouchesDisablingConstraintLayout>(R.id.rootLayout)

    override fun hideLoading3() {
        // setGone removes the spinner from layout, and showLessons below brings it back with
        // setVisible.
        requireView().findViewById<FrameLayout>(R.id.spinnerButton).setGone()
    }

    override fun showLessons() {
        requireView().findViewById<FrameLayout>(R.id.spinnerButton).setVisible()
    }

    override val layoutResId: Int get() = R.layout.fragment_spinner_choice

    override fun setTimerText(value: Int) {
        // The number goes in as the format argument of the formatted_number string resource, so
        // its display follows that resource and the current locale.
        requireView().findViewById<TextView>(R.id.timerText).text = getString(R.string.formatted_number, value)
    }

    override fun onResume() {
        super.onResume()
        // Same attach-on-resume and detach-on-pause order as the ads timer screen, so timer
        // updates reach only a resumed view.
        presenter.attachView(this)
    }

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

}
