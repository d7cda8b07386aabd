/*
 * Builds the CCPA consent alert from a shared consent layout and fills in its title, its body and
 * its accept button. The body has three tappable links: terms, privacy policy and settings. Each
 * click goes to the shared ConsentController instance rather than back to this dialog.
 */
package consent

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dradario.gdpr.android.R
import com.dradario.gdpr.android.dialog.ConsentDialog
import consent.ui.ConsentController
import ui.gdpr.applyClickableLink

class CcpaConsentDialog : ConsentDialog() {

    override val fragmentTag = "CcpaConsentDialog"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = themedContext
        val builder = AlertDialog.Builder(ctx)
        val inflater = LayoutInflater.from(ctx)
        // A null root is fine here because the view is given to the builder as the whole dialog
        // content.
        val layout = inflater.inflate(R.layout.al_gdpr_fragment_consent, null)
        builder.setView(layout)

        (layout.findViewById<View>(R.id.al_gdpr_tv_consent_title) as TextView).text = ctx.getString(R.string.ccpa_title)
        with(layout.findViewById<View>(R.id.al_gdpr_tv_consent_body) as TextView) {
            val config = config
            val terms = context.getString(R.string.gdpr_terms)
            val privacy = context.getString(R.string.gdpr_privacy_policy)
            val settings = context.getString(R.string.the_options_of_settings)
            // The same three strings are given to applyClickableLink below along with this body,
            // so each link and the text placed in the body come from one value.
            val body = ctx.getString(R.string.ccpa_description, terms, privacy, settings)
            val legalInfo = config.appLegalInfo
            // Without this movement method the clickable spans show up but do not react to taps.
            movementMethod = LinkMovementMethod.getInstance()

            val spannable = SpannableString(body)
            spannable.applyClickableLink(ctx, terms) { ConsentController.instance.openTermsOfUse(legalInfo) }
            spannable.applyClickableLink(ctx, privacy) { ConsentController.instance.openPrivacyPolicy(legalInfo) }
            // This link opens the consent panel instead of a document.
            spannable.applyClickableLink(ctx, settings) { ConsentController.instance.showConsentPanel() }

            text = spannable
        }

        with(layout.findViewById<View>(R.id.al_gdpr_btn_consent_accept) as TextView) {
            // Accept is the only button, so the dialog offers no decline action.
            setOnClickListener { ConsentController.instance.acceptAllConsent() }
        }

        return builder.create()
    }

    override fun onDestroyViewHook() = Unit

    override fun onDestroyView() = super.onDestroyView()
}
