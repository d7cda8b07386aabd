/*
 * Positions the unlock overlay over a given instrument's row and then resumes a suspended
 * coroutine. It looks up the item's index in the adapter's current list, asks the layout manager
 * for the view at that index, converts it to window coordinates and passes that point to the
 * overlay. The continuation resumes on every path, so the waiting caller never stays suspended.
 */
package ui.instruments

import android.graphics.Point
import collectionutil.indexOfOrNull
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.instruments.simple.FancyInstrumentUnlockOverlayView
import com.dradario.piano.ui.views.TouchesDisablingRecyclerView
import kotlinx.coroutines.CancellableContinuation
import instruments.Instrument
import kotlin.coroutines.resume
import app.ui.util.locationInWindow

internal class ScrollToUnlockRunnable(
  private val owner: InstrumentListFragment,
  private val item: Instrument,
  private val continuation: CancellableContinuation<Unit>
) : Runnable {

  override fun run() {
    val list = owner.adapter.currentList
    val index = indexOfOrNull(list, item)
    if (index != null) {
      val layoutManager = (owner.findViewCached(R.id.recyclerView) as TouchesDisablingRecyclerView).layoutManager
      // findViewByPosition returns null for positions that are not currently laid out. A row
      // scrolled off screen therefore leaves the overlay position unchanged.
      val point: Point? = layoutManager?.findViewByPosition(index)?.let { view -> locationInWindow(view) }
      if (point != null) {
        val unlockOverlayView = owner.findViewCached(R.id.unlockOverlayView) as FancyInstrumentUnlockOverlayView
        unlockOverlayView.setupUnlockingInstrumentLayoutPosition(point)
      }
    }
    // Reached even when the item or its view is missing. Running this runnable twice would resume
    // the same continuation twice, which kotlinx.coroutines rejects with an exception.
    continuation.resume(Unit)
  }
}
