package ui.instruments

import android.os.Bundle
import android.view.View
import com.dradario.piano.android.ui.view.TouchesDisablingConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.gameprogress.AllStarsCountLabel
import com.dradario.piano.ui.instruments.base.BaseInstrumentUnlockFragment
import com.dradario.piano.ui.instruments.base.BaseInstrumentUnlockOverlayView
import com.dradario.piano.ui.views.TouchesDisablingRecyclerView
import instruments.Instrument
import instruments.InstrumentListView
import instruments.InstrumentsScreenPresenter
import kotlinx.android.synthetic.main.fragment_instruments_simple.*
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The simple instruments list: one row per instrument, tapped rows go to the presenter, and an
 * unlock plays on the overlay placed over the unlocked row.
 */
internal class InstrumentListFragment :
    BaseInstrumentUnlockFragment<Instrument, InstrumentListView, InstrumentsScreenPresenter>(), InstrumentListView {

    /**
     * Created with the first view; a row tap reaches the presenter by the row's position.
     */
    lateinit var adapter: TaskListAdapter
        private set

    override val allStarsCountLabel: AllStarsCountLabel
        get() = allStarsCountLabelView

    override val instrumentsRecyclerView: TouchesDisablingRecyclerView
        get() = recyclerView

    override val instrumentUnlockOverlay: BaseInstrumentUnlockOverlayView<Instrument>
        get() = unlockOverlayView

    override val touchesDisablingRootLayout: TouchesDisablingConstraintLayout
        get() = rootLayout

    override fun createView(): View {
        return View.inflate(context, R.layout.fragment_instruments_simple, null)
    }

    override fun initPresenter() {
        val injectorBuilder = appComponent().getGateBuilder()
        injectorBuilder.module(this)
        injectorBuilder.build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TaskListAdapter(presenter::onItemClick)
        recyclerView.adapter = adapter
    }

    /**
     * Scrolls to the item's row and places the overlay over it once laid out, then plays the
     * unlock there.
     */
    override suspend fun unlockInstrument(item: Instrument) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val position = adapter.currentList.indexOf(item)
            if (position >= 0) {
                recyclerView.scrollToPosition(position)
            }
            recyclerView.post(ScrollToUnlockRunnable(this, item, continuation))
        }
        super.unlockInstrument(item)
    }

    /**
     * Brings the selected instrument's row into view; an instrument not in the list is ignored.
     */
    override fun showInstrumentSelected(instrument: Instrument) {
        val position = adapter.currentList.indexOf(instrument)
        if (position >= 0) {
            recyclerView.smoothScrollToPosition(position)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onPause() {
        presenter.onPause()
        // As in InstrumentsFragment, the presenter holds the view only while resumed.
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }
}
