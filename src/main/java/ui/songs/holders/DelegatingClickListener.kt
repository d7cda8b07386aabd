package ui.songs.holders

import android.view.View
import com.smaato.sdk.core.ui.WatermarkImageButton

/**
 * kind 0 expects a no-arg function as target; any other kind expects a WatermarkImageButton.
 */
class DelegatingClickListener(
  private val target: Any,
  private val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> (target as () -> Unit).invoke()
      else -> WatermarkImageButton.a(target as WatermarkImageButton, view)
    }
  }
}
