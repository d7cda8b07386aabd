/*
 * ClickableSpan that forwards a tap to the supplied lambda; ActivityUtils.makeClickable uses it to
 * make part of a text clickable.
 */
package app.ui.util2

import android.text.style.ClickableSpan
import android.view.View

class ClickableTextSpan(private val clickAction: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickAction()
    }
}
