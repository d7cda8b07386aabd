/*
 * Text view that parses each assigned string as HTML before displaying it.
 */
package com.dradario.piano.android.ui.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Text set through the other setText overloads also arrives here, so every assignment is
     * parsed; null stays null instead of being parsed.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        val html = text?.toString()
        val formattedText = if (html != null) {
            // On API 24 and above, the mode-taking overload is used with legacy mode, and older
            // versions fall back to the deprecated single-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
        } else {
            null
        }
        super.setText(formattedText, type)
    }
}
