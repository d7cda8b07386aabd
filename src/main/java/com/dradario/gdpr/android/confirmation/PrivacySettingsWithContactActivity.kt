/*
 * Variant of the privacy settings screen that also shows a contact line. Tapping the line's
 * clickable part asks ConsentController to reset consent, and saving on this screen passes false
 * as the contact flag.
 */
package com.dradario.gdpr.android.confirmation

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dradario.gdpr.android.R
import consent.ui.ConsentController
import consent.ui.DialogOrientation
import ui.gdpr.applyClickableLink

internal class PrivacySettingsWithContactActivity : PrivacySettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val header = getString(R.string.analytics_settings_contact_support)
        val contactClickableText = getString(R.string.analytics_settings_contact_support_clickable)
        with(findViewById<TextView>(R.id.tv_analytics_settings_contact)) {
            visibility = View.VISIBLE
            // LinkMovementMethod lets the clickable span receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannableString(header).apply {
                applyClickableLink(this@PrivacySettingsWithContactActivity, contactClickableText) {
                    ConsentController.instance.notifyConsentReset()
                }
            }
        }
        // Replaces the save listener the parent installed with true, so saving here passes false
        // to applyAccessMode.
        setupSaveButton(false)
    }

    companion object {

        fun start(activity: FragmentActivity, themeResId: Int, screenOrientation: DialogOrientation) {
            activity.startActivity(createIntent(activity, themeResId, screenOrientation, PrivacySettingsWithContactActivity::class.java))
        }
    }
}
