/*
 * Sends a click to a pause fragment's presenter based on the kind code, and ignores any code other
 * than 0.
 */
package piano.ui.pause

import android.view.View

internal class DelegatingClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as BasePauseFragment<*>).run { presenter.onResumeClicked() }
        }
    }
}
