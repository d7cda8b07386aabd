/*
 * Logs each missing intent extra key it receives, at debug level under HtmlActivity's tag.
 */
package com.dradario.custompromos.promos.activities

import android.util.Log

internal object HtmlMissingExtraLogger : (String) -> Unit {
    override fun invoke(paramKey: String) {
        Log.d(
            HtmlActivity.TAG,
            "Can't find parameter with key '$paramKey' in intent. Closing promo."
        )
    }
}
