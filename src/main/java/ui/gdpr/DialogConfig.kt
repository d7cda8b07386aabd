/*
 * Carries the settings of a consent dialog and flattens them into a Bundle under fixed private
 * keys.
 */
package ui.gdpr

import android.os.Bundle
import com.dradario.gdpr.android.controller.CustomDialogParams
import gdpr.config.AccessMode
import gdpr.config.ConsentDialogType
import gdpr.config.LegalInfo

class DialogConfig(
    val dialogParams: CustomDialogParams?,
    val dialogType: ConsentDialogType,
    val appName: String,
    val age: Int?,
    val themeResId: Int,
    val accessMode: AccessMode,
    val appLegalInfo: LegalInfo
) {
    fun toBundle(): Bundle =
        Bundle().apply {
            // dialogParams may be null, and putParcelable accepts a null value.
            putParcelable(ARG_CUSTOM_DIALOG_PARAMS, dialogParams)
            putString(ARG_APP_NAME, appName)
            // Age is written as a Serializable so that a null age is kept, which putInt could not
            // do.
            putSerializable(ARG_AGE, age)
            // Only the enum's ordinal is stored, so reordering the AccessMode constants changes
            // what a saved bundle decodes to.
            putInt(ARG_ACCESS_MODE, accessMode.ordinal)
            putInt(ARG_THEME_RES_ID, themeResId)
            putSerializable(ARG_APP_LEGAL_INFO, appLegalInfo)
            putSerializable(ARG_DIALOG_TYPE, dialogType)
        }

    companion object {
        private const val ARG_CUSTOM_DIALOG_PARAMS = "custom_dialog_params"
        private const val ARG_APP_NAME = "app_name"
        private const val ARG_AGE = "age"
        private const val ARG_ACCESS_MODE = "access_mode"
        private const val ARG_THEME_RES_ID = "theme_res_id"
        private const val ARG_APP_LEGAL_INFO = "app_legal_info"
        private const val ARG_DIALOG_TYPE = "dialog_type"
    }
}
