/*
 * Text view base class that shows several link labels joined into one line and makes each label
 * clickable with its own action. Subclasses call applyInfoLinks with their labels.
 */
package com.dradario.piano.android.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import animation2.InfoLink
import app.ui.util2.ActivityUtils.makeClickable

abstract class BaseInfoTextView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Clickable spans only respond to taps when the view uses LinkMovementMethod.
        movementMethod = LinkMovementMethod.getInstance()
    }

    protected fun applyInfoLinks(infoLinkTexts: List<InfoLink>) {
        // For example, labels "Terms" and "Privacy" become "Terms & Privacy", and each label is
        // then made clickable through its own text.
        val fullText = infoLinkTexts.joinToString(separator = " & ") { it.text }
        val spannable = SpannableString(fullText)

        infoLinkTexts.forEach {
            makeClickable(spannable, it.text, it.onClick)
        }

        text = spannable
    }
}
