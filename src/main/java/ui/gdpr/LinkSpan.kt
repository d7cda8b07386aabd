/*
 * Clickable text span that runs a given action when tapped and draws an underline only when asked.
 */
package ui.gdpr

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class LinkSpan(
    private val underlined: Boolean,
    private val action: () -> Unit
) : ClickableSpan() {

    override fun onClick(view: View) =
        action()

    /**
     * super is not called, so ClickableSpan's default link color is not applied and the text color
     * must come from other spans.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = underlined
    }
}
