/*
 * Shows two clickable link texts and sends their clicks to an optional Callback. The callback is
 * read only when a click happens, so setCallback may come before or after setLinks. Passing null
 * makes clicks do nothing.
 */
package com.dradario.piano.ui.onboardingfancyvideo.view

import android.content.Context
import android.util.AttributeSet
import animation2.InfoLink
import com.dradario.piano.android.ui.view.BaseInfoTextView

class InfoLinksTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseInfoTextView(context, attrs, defStyleAttr) {

    private var callback: Callback? = null

    fun setLinks(text1: String, text2: String) {
        applyInfoLinks(
            listOf(
                InfoLink(text1) { callback?.onFirstLinkClick() },
                InfoLink(text2) { callback?.onSecondLinkClick() }
            )
        )
    }

    fun setCallback(callback: Callback? = null) {
        this.callback = callback
    }

    interface Callback {
        fun onFirstLinkClick()
        fun onSecondLinkClick()
    }
}
