/*
 * Turns the first occurrence of a given text inside a Spannable into a themed link. It reads the
 * underline flag and the link color from the context's theme, then puts a LinkSpan that runs the
 * click action and a ForegroundColorSpan over the same range. It returns the same Spannable.
 */
package ui.gdpr

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.dradario.gdpr.android.R

internal fun Spannable.applyClickableLink(
    context: Context,
    clickableText: String,
    clickAction: () -> Unit
): Spannable =
    apply {
        val startCharacterIndex = indexOf(clickableText)
        val underline = TypedValue()
        val color = TypedValue()
        context.theme.resolveAttribute(R.attr.al_gdpr_linkUnderline, underline, true)
        // The color attribute must refer to a color resource, because getColor below reads only
        // its resourceId.
        context.theme.resolveAttribute(R.attr.al_gdpr_linkColor, color, true)

        // a boolean theme attribute resolves to -1 when it is true
        setSpan(
            LinkSpan(underline.data == -1) { clickAction() },
            startCharacterIndex,
            startCharacterIndex + clickableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    color.resourceId
                )
            ),
            startCharacterIndex,
            startCharacterIndex + clickableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }
