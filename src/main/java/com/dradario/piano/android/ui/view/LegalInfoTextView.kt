/*
 * Legal-notice text showing terms-of-use and privacy-policy links that forward clicks to an
 * optional callback.
 */
package com.dradario.piano.android.ui.view

import android.content.Context
import android.util.AttributeSet
import animation2.InfoLink
import com.dradario.piano.android.R

class LegalInfoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseInfoTextView(context, attrs, defStyleAttr) {

    /**
     * Set this at any time; the link lambdas read it when clicked, so clicks made while it is null
     * do nothing.
     */
    var callback: Callback? = null

    init {
        val termsOfUse = resources.getString(R.string.term_of_use)
        val privacyPolicy = resources.getString(R.string.privacy_policy_1)

        // The order here sets the displayed order, with terms first, then " & ", then the privacy
        // label.
        applyInfoLinks(listOf(
            InfoLink(termsOfUse) { callback?.onTermsOfUseClick() },
            InfoLink(privacyPolicy) { callback?.onPrivacyPolicyClick() }
        ))
    }

    interface Callback {
        fun onTermsOfUseClick()
        fun onPrivacyPolicyClick()
    }
}
