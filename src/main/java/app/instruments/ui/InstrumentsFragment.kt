/*
 * Shows a horizontally snapping instrument carousel with a row of action buttons and a
 * star-progress panel, and serves as the SongListView for a MainScreen presenter. onViewCreated
 * sets up the toolbar, list height, layout manager, adapter and CenterSnapHelper, and sends each
 * button tap to a presenter call. The presenter is attached in onResume and detached in onPause.
 * While attached it drives the screen through the view callbacks. Most of these show or hide a
 * single button or the progress panel, and onSongsChanged hides every button. Three callbacks fade
 * a button out, re-enable it and only then run the given action.
 */
package app.instruments.ui

import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dradario.piano.android.ui.view.TouchesDisablingConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.gameprogress.AllStarsCountLabel
import com.dradario.piano.ui.instruments.all.InstrumentsLayoutManager
import com.dradario.piano.ui.instruments.base.BaseInstrumentUnlockFragment
import com.dradario.piano.ui.instruments.base.BaseInstrumentUnlockOverlayView
import com.dradario.piano.ui.views.TouchesDisablingRecyclerView
import instrument.model.Instrument
import kotlinx.android.synthetic.main.fragment_instruments_all.*
import app.instrument.picker.MainScreen
import app.instrument.picker.SongListView
import app.ui.util2.AnimationUtils2
import app.ui.util2.setGone
import app.ui.util2.setVisible
import app.ui.util.setBottomMargin
import app.ui.util.setStartDrawable
import kotlin.math.roundToInt

class InstrumentsFragment : BaseInstrumentUnlockFragment<Instrument<*>, SongListView, MainScreen>(), SongListView {

    /**
     * The cast with !! throws if the list's layout manager is not an InstrumentsLayoutManager, so
     * this is only usable after onViewCreated has set one.
     */
    private val instrumentsLayoutManager: InstrumentsLayoutManager
        get() = (recyclerView.layoutManager as? InstrumentsLayoutManager)!!

    override val allStarsCountLabel: AllStarsCountLabel
        get() = allStarsCountLabelView

    override val instrumentsRecyclerView: TouchesDisablingRecyclerView
        get() = recyclerView

    override val instrumentUnlockOverlay: BaseInstrumentUnlockOverlayView<Instrument<*>>
        get() = unlockOverlayView

    override val touchesDisablingRootLayout: TouchesDisablingConstraintLayout
        get() = rootLayout

    override fun createView(): View {
        return View.inflate(context, R.layout.fragment_instruments_all, null)
    }

    /**
     * The fragment passes itself as the module and is then injected, which fills in the presenter
     * used by the listeners below.
     */
    override fun initPresenter() {
        val injectorBuilder = appComponent().levelInjectorBuilder()
        injectorBuilder.module(this)
        injectorBuilder.build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appCompatActivity = activity as AppCompatActivity

        // The toolbar is looked up in the host activity's layout, not in this fragment's view.
        appCompatActivity.setSupportActionBar(appCompatActivity.findViewById<Toolbar>(R.id.toolbar))

        appCompatActivity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        with(recyclerView) {
            setHasFixedSize(false)
            // The height fits one size6 item plus two size5 items, so with 100 and 60 the list
            // gets 220 px.
            layoutParams.height = (resources.getDimension(R.dimen.instrument_size6) + resources.getDimension(R.dimen.instrument_size5) * 2.0f).roundToInt()
            layoutManager = InstrumentsLayoutManager(requireContext(), presenter)
            adapter = InstrumentsAdapter(presenter)
            // The snap helper keeps the item closest to the middle centred after each fling or
            // drag.
            CenterSnapHelper(resources).attachToRecyclerView(this)
        }

        // Each button forwards to exactly one presenter method and passes no arguments.
        playButton.setOnClickListener { presenter.onCreateScreen() }
        selectButton.setOnClickListener { presenter.onPauseScreen() }
        lockedButton.setOnClickListener { presenter.onResumeScreen() }
        premiumButton.setOnClickListener { presenter.onDestroyScreen() }
        unlockButton.setOnClickListener { presenter.onRefreshScreen() }

        // The buttons sit half a size5 item above the bottom, for example 30 px when size5 is 60.
        val buttonsBottomMargin = (resources.getDimension(R.dimen.instrument_size5) / 2).roundToInt()
        buttonsLayout.setBottomMargin(buttonsBottomMargin)
    }

    /**
     * Loading is read from whether the progress panel is visible, not from a separate flag.
     */
    override fun isLoading(): Boolean {
        return unlockProgress.visibility == View.VISIBLE
    }

    override fun showEmptyState2() {
        playButton.setVisible()
    }

    override fun hideLoading2() {
        selectButton.setVisible()
    }

    override fun showContent2() {
        unlockButton.setVisible()
    }

    override fun scrollToPosition2(allStarsProgress: Int, allStarsMax: Int) {
        setUnlockProgressUi(allStarsProgress, allStarsMax, R.drawable.ic_citylock)
    }

    override fun selectItem(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    override fun updateRange(allStarsProgress: Int, allStarsMax: Int) {
        setUnlockProgressUi(allStarsProgress, allStarsMax, R.drawable.ic_total_stars)
    }

    /**
     * The selected row's lockDescription shakes 10 px left and right for 150 ms. If no view is
     * selected, nothing happens.
     */
    override fun showError() {
        instrumentsLayoutManager.selectedView?.let { selectedView ->
            val text = selectedView.findViewById<TextView>(R.id.lockDescription)
            val translateAnimation = AnimationUtils2.createTranslateAnimation(
                    fromX = -10f,
                    toX = 10f,
                    duration = 150L,
                    interpolator = BounceInterpolator()
            )
            text.startAnimation(translateAnimation)
        }
    }

    override fun showDialog(action: () -> Unit) {
        animateButtonThen(premiumButton, action)
    }

    /**
     * When the position is already selected, onEnd runs at once. Otherwise it waits for the smooth
     * scroll to settle.
     */
    override fun animateItem(position: Int, onEnd: (() -> Unit)?) {
        if (instrumentsLayoutManager.selectedPosition != position) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The listener removes itself on the first idle state, so onEnd runs once
                        // per call.
                        recyclerView.removeOnScrollListener(this)
                        onEnd?.invoke()
                    }
                }
            })
            recyclerView.smoothScrollToPosition(position)
        } else {
            onEnd?.invoke()
        }
    }

    override fun refreshList() {
        lockedButton.setVisible()
    }

    override fun clearSelection() {
        // Hidden only when the 200 ms fade ends, so the view stays laid out during it; the view is
        // held, as the fade may end after the screen has closed.
        val unlockProgress = unlockProgress
        unlockProgress.startAnimation(AnimationUtils2.createFadeOutAnimation(200L) {
            unlockProgress.setGone()
        })
    }

    /**
     * Every one of the six action buttons is hidden, including spinnerButton.
     */
    override fun onSongsChanged() {
        playButton.setGone()
        selectButton.setGone()
        lockedButton.setGone()
        premiumButton.setGone()
        spinnerButton.setGone()
        unlockButton.setGone()
    }

    override fun onDismiss(action: () -> Unit) {
        animateButtonThen(lockedButton, action)
    }

    override fun runOnReady(action: () -> Unit) {
        animateButtonThen(unlockButton, action)
    }

    override fun onRetry() {
        premiumButton.setVisible()
    }

    override fun showProgress() {
        spinnerButton.setVisible()
    }

    /**
     * The view is detached before the base pause runs and attached only after the base resume, so
     * the presenter reaches this view only while the fragment is resumed.
     */
    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    /**
     * The button is disabled during the 100 ms fade so repeat taps cannot start the action twice.
     * It is hidden and re-enabled before the action runs, so a later setVisible shows a usable
     * button.
     */
    private fun animateButtonThen(button: Button, action: () -> Unit) {
        val animation = AnimationUtils2.createFadeOutAnimation(100L) {
            button.setGone()
            button.isEnabled = true
            action()
        }
        button.isEnabled = false
        button.startAnimation(animation)
    }

    /**
     * Shared by scrollToPosition2 and updateRange; only the start drawable differs.
     */
    private fun setUnlockProgressUi(allStarsProgress: Int, allStarsMax: Int, startDrawableRes: Int) {
        unlockProgress.setVisible()
        // The progress panel grows from zero to full scale over 200 ms each time this is called.
        unlockProgress.startAnimation(AnimationUtils2.createScaleAnimation(0f, 1f, 200))
        unlockProgressBar.max = allStarsMax
        unlockProgressBar.progress = allStarsProgress
        // The label shows the progress and maximum formatted by progress_text, for example with
        // values 12 and 30.
        gameProgressLabel.text = getString(R.string.progress_text, allStarsProgress, allStarsMax)
        gameProgressLabel.setStartDrawable(startDrawableRes)
    }
}
