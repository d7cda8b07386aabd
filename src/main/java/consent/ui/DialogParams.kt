package consent.ui

import com.dradario.gdpr.android.controller.CustomDialogParams
import gdpr.config.AccessMode
import gdpr.config.LegalInfo
import gdpr.config.PrivacyParams

/**
 * Inputs for showConsentDialog: the app name plus an optional access mode, legal info, privacy
 * params and custom dialog settings.
 */
data class DialogParams(
    val appName: String,
    val accessMode: AccessMode?,
    val appLegalInfo: LegalInfo?,
    val privacyParams: PrivacyParams?,
    val customDialogParams: CustomDialogParams? = null
)
