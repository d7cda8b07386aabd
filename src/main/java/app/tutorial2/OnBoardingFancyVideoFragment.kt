/*
 * Onboarding screen with a looping background video over which two reusable page views slide.
 * onViewCreated sets the video source and its prepared listener, builds and inits the
 * OnBoardingPageAdapter and routes button and arrow clicks to the presenter, which then drives the
 * screen through setPages, showPage and the button and arrow methods. The presenter is attached in
 * onStart and detached in onStop, and video playback follows onResume and onPause.
 */
package app.tutorial2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import app.ui.onboarding2.OnBoardingPresenter
import app.ui.onboarding2.OnBoardingView
import app.ui.util2.ActivityUtils.getResourceUri
import app.ui.util2.setVisible
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.OnBoardingPulseButton
import onboarding.OnBoardingPage
import ui.screens.ScreenDataFragment

class OnBoardingFancyVideoFragment :
    ScreenDataFragment<OnBoardingView, OnBoardingPresenter>(),
    OnBoardingView {

    private lateinit var pageAdapter: OnBoardingPageAdapter
    
    override fun createView(): View = View.inflate(context, R.layout.fragment_on_boarding_fancy_video, null)
    
    override fun initPresenter() {
        this.activitySubComponent2.builder().build().inject(this)
    }

    override fun showPage(pageNumber: Int) {
        pageAdapter.setCurrentPage(pageNumber)
    }

    /**
     * Scrolling has no separate animation here; it reuses showPage, which animates through the
     * adapter.
     */
    override fun scrollToPage(position: Int) = showPage(position)

    override fun showArrow() {
        requireView().findViewById<ImageView>(R.id.imageArrow).setVisible()
    }
    
    override fun onDestroyView() {
        // Cancelling the page animator first stops its callbacks from touching page views after
        // the view is torn down.
        pageAdapter.dispose()
        super.onDestroyView()
    }

    override val shouldSetLayoutDirection: Boolean = false
    
    /**
     * The video is paused before the fragment pauses and restarted in onResume, so it plays while
     * the fragment is resumed.
     */
    override fun onPause() {
        requireView().findViewById<VideoView>(R.id.videoView).pause()
        super.onPause()
    }
    
    override fun onResume() {
        super.onResume()
        requireView().findViewById<VideoView>(R.id.videoView).start()
    }
    
    override fun onStart() {
        super.onStart()
        // Attaching here, after onViewCreated has built pageAdapter, means presenter calls such as
        // setPages or showPage find it initialized.
        presenter.attachView(this)
    }
    
    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<VideoView>(R.id.videoView).setVideoURI(requireContext().getResourceUri(2131820568))
        view.findViewById<VideoView>(R.id.videoView).setOnPreparedListener(VideoPreparedListener(this));

        pageAdapter = OnBoardingPageAdapter(
            view.findViewById(R.id.pageView1),
            view.findViewById(R.id.pageView2),
            DialogCallbacks(this)
        )
        // init creates the page animator that setCurrentPage and dispose use, so it must run
        // before showPage or onDestroyView.
        pageAdapter.init()

        view.findViewById<OnBoardingPulseButton>(R.id.actionButton).setOnClickListener {
            presenter.onActionButtonClick()
        }

        view.findViewById<ImageView>(R.id.imageArrow).setOnClickListener {
            presenter.onArrowClick()
        }
    }
    
    override fun enableActionButton() {
        requireView().findViewById<OnBoardingPulseButton>(R.id.actionButton).isEnabled = true
    }
    
    override fun setPages(pagesData: Array<OnBoardingPage>) {
        pageAdapter.setPages(pagesData)
    }

    override fun setContinueButtonText() {
        val title = getString(R.string.game_start_continue_button)
        requireView().findViewById<OnBoardingPulseButton>(R.id.actionButton).setText(title)
    }

    override fun disableActionButton() {
        requireView().findViewById<OnBoardingPulseButton>(R.id.actionButton).isEnabled = false
    }
    
    companion object {

        /**
         * The presenter, for the page adapter's callbacks.
         */
        @JvmStatic
        fun getPresenter(fragment: OnBoardingFancyVideoFragment): OnBoardingPresenter = fragment.presenter
    }

}
