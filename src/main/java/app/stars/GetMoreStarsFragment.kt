/*
 * Screen offering more stars. It injects itself through the host activity's MainActivityComponent,
 * routes button and barrier clicks to the presenter, and renders the count and progress state the
 * presenter pushes. The presenter is bound only between onResume and onPause, and the free-stars
 * button's spinner is turned on by showDetails and off by refresh.
 */
package app.stars

import android.widget.TextView
import animation2.TouchableLayout
import app.di.MainActivityComponent
import app.rewardedvideo.BaseRewardedVideoView
import app.stars3.ChildView
import app.stars3.RootView
import com.dradario.piano.BaseActivity
import com.dradario.piano.android.ui.view.TouchesDisablingFrameLayout
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButton
import com.dradario.piano.ui.views.fancy.FancyButtonWithIconAndProgress

class GetMoreStarsFragment : BaseRewardedVideoView<ChildView, RootView>(), ChildView {

    override val layoutResId: Int
        get() = R.layout.view_get_more_stars

    override fun initComponents() {
        // The casts need a BaseActivity host whose activitySubComponent is a
        // MainActivityComponent; any other host throws ClassCastException.
        val builder = ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent).avatarBuilder
        builder.module(this)
        builder.build().inject(this)
    }

    override fun onViewReady() {
        requireView().findViewById<FancyButton>(R.id.btnUnlimitedAccess)
            .setOnClickListener { presenter.onUnlimitedAccessClicked() }

        requireView().findViewById<FancyButtonWithIconAndProgress>(R.id.btnFreeStars)
            .setOnClickListener { presenter.onVideoClicked() }

        // Tapping the barrier outside the content is treated as a close request.
        requireView().findViewById<TouchesDisablingFrameLayout>(R.id.layoutBarrier)
            .setOnClickListener { presenter.onCloseClicked() }
    }

    /**
     * The same barrier layout found by id in onViewReady is returned here as the presenter's
     * touchable view.
     */
    override fun getPresenterView(): TouchableLayout =
        requireView().findViewById<TouchesDisablingFrameLayout>(R.id.layoutBarrier)

    override fun showCount(count: Int) {
        // count fills the placeholder in get_more_stars_description.
        requireView().findViewById<TextView>(R.id.textDescription)
            .text = getString(R.string.get_more_stars_description, count)
    }

    override fun showDetails() {
        requireView().findViewById<FancyButtonWithIconAndProgress>(R.id.btnFreeStars).setInProgress(true)
    }

    override fun onPause() {
        // Detaching before super.onPause stops presenter updates while the fragment is pausing.
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun refresh() {
        requireView().findViewById<FancyButtonWithIconAndProgress>(R.id.btnFreeStars).setInProgress(false)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
