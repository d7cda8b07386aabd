/*
 * Builds the GDPR consent alert from the same layout as the CCPA dialog. The title is formatted
 * with the app name from the config. The body is formatted with the terms and privacy texts and
 * the configured age, and only the terms and privacy texts become links.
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

class GdprConsentDialog : ConsentDialog() {

    override val fragmentTag = "GdprConsentDialog"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = themedContext
        val builder = AlertDialog.Builder(ctx)
        val inflater = LayoutInflater.from(ctx)
        val layout = inflater.inflate(R.layout.al_gdpr_fragment_consent, null)
        builder.setView(layout)

        with(layout.findViewById<View>(R.id.al_gdpr_tv_consent_title) as TextView) {
            val config = config
            // The title comes from the config, so it changes with config.appName.
            text = ctx.getString(R.string.gdpr_title, config.appName)
        }
        with(layout.findViewById<View>(R.id.al_gdpr_tv_consent_body) as TextView) {
            val config = config
            val terms = context.getString(R.string.gdpr_terms)
            val privacy = context.getString(R.string.gdpr_privacy_policy)
            // The age is only shown as text and is not part of any link.
            val age = config.age.toString()
            val legalInfo = config.appLegalInfo
            val body = context.getString(R.string.gdpr_description, terms, privacy, age)
            // Without this movement method the spans below show up but cannot be tapped.
            movementMethod = LinkMovementMethod.getInstance()

            val spannable = SpannableString(body)
            spannable.applyClickableLink(ctx, terms) { ConsentController.instance.openTermsOfUse(legalInfo) }
            spannable.applyClickableLink(ctx, privacy) { ConsentController.instance.openPrivacyPolicy(legalInfo) }

            text = spannable
        }
        with(layout.findViewById<View>(R.id.al_gdpr_btn_consent_accept) as TextView) {
            // Accept is the only button, and tapping it accepts every consent through the
            // controller.
            setOnClickListener { ConsentController.instance.acceptAllConsent() }
        }
        return builder.create()
    }

    override fun onDestroyViewHook() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
