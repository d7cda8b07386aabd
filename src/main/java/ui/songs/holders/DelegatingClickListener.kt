package ui.songs.holders

import android.view.View

/**
 * kind 0 expects a no-arg function as target.
 */
class DelegatingClickListener(
  private val target: Any,
  private val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> (target as () -> Unit).invoke()
    }
  }
}
