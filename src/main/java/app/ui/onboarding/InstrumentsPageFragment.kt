/*
 * Onboarding page that shows instruments in a three-column grid with a looping finger hint
 * animation. The presenter fills the list through setInstruments and can move it with
 * scrollToInstrument; it is attached in onStart and detached in onStop. The hint loops while the
 * page is shown, stops repeating once the user drags the list, and returns to its first frame when
 * the page is hidden.
 */
package app.ui.onboarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ScreenComponent
import app.ui.instruments.GridSpacingDecoration
import app.ui.instruments.InstrumentAdapter
import com.airbnb.lottie.LottieDrawable
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.view_feature_layout_instruments.*
import pagetype.OnBoardingPageType
import presentation.onboarding.InstrumentsPresenter
import presentation.onboarding.InstrumentsView
import presentation.onboarding.OnBoardingInstrumentListItem

class InstrumentsPageFragment : BaseOnBoardingPageFragment<InstrumentsView, InstrumentsPresenter>(),
    InstrumentsView {

    /**
     * One adapter instance lives as long as the fragment and is set on the list again each time
     * the view is created.
     */
    private val adapter: InstrumentAdapter = InstrumentAdapter()
    override val pageType: OnBoardingPageType = OnBoardingPageType.INSTRUMENTS

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            // stop repeating the hint once the user starts dragging the list
            if (newState == 1) {
                // Zero repeats lets the current pass end without restarting; onPageShown sets the
                // count back to infinite.
                fingerAnimation.repeatCount = 0
            }
        }
    }

    override fun setInstruments(instruments: List<OnBoardingInstrumentListItem>) {
        adapter.setItems(instruments)
    }

    override fun onPageShown() {
        super.onPageShown()
        fingerAnimation.repeatCount = LottieDrawable.INFINITE
        fingerAnimation.playAnimation()
    }

    override fun scrollToInstrument(instrumentIndex: Int) {
        instrumentList.scrollToPosition(instrumentIndex)
    }

    override fun inflatePageView(container: ViewGroup): View =
        layoutInflater.inflate(
            R.layout.view_feature_layout_instruments,
            container,
            false
        )

    override fun injectPageComponent(parentComponent: ScreenComponent) {
        parentComponent.shareBuilder.build()
            .inject(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        instrumentList
            .apply {
                // Three columns per row, spaced by the onboarding row spacing dimension.
                layoutManager = GridLayoutManager(context, 3)
                adapter = this@InstrumentsPageFragment.adapter
                addItemDecoration(
                    GridSpacingDecoration(
                        context = requireContext(),
                        spaceRes = R.dimen.onboarding_piano_rows_spacing
                    ),
                )
                addOnScrollListener(scrollListener)
            }
    }

    override fun onPageHidden() {
        fingerAnimation.cancelAnimation()
        // Returning to frame 0 makes the next show start the hint from the beginning.
        fingerAnimation.setFrame(0)
        super.onPageHidden()
    }

    companion object
}
