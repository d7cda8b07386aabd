/*
 * Base fragment for the consent dialogs, plus the entry point that shows them. show picks the
 * dialog class: the custom class from dialogParams if one is set, otherwise the GDPR or CCPA
 * dialog by dialogType. It then stores the config as the fragment's arguments and waits for the
 * activity to resume before showing it. Subclasses read that config back lazily through config, so
 * the keys read there must match the bundle that DialogConfig.toBundle writes.
 */
package com.dradario.gdpr.android.dialog

import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dradario.gdpr.android.R
import com.dradario.gdpr.android.controller.CustomDialogParams
import consent.CcpaConsentDialog
import consent.GdprConsentDialog
import gdpr.GdprSettingsStore
import gdpr.config.AccessMode
import gdpr.config.ConsentDialogType
import gdpr.config.LegalInfo
import ui.gdpr.DialogConfig

abstract class ConsentDialog : DialogFragment() {

    /**
     * Lazy, so it is built on first access, after the arguments are attached; requireArguments
     * throws if there are none.
     */
    protected val config: DialogConfig by lazy {
        with(requireArguments()) {
            DialogConfig(
                dialogParams = getParcelable<CustomDialogParams>("custom_dialog_params"),
                appName = getString("app_name").orEmpty(),
                age = getSerializable("age") as Int?,
                themeResId = getInt("theme_res_id", R.style.Theme_Al_gdpr_ConsentAppTheme),
                accessMode = AccessMode.values()[getInt("access_mode")],
                appLegalInfo = getSerializable("app_legal_info") as LegalInfo,
                dialogType = getSerializable("dialog_type") as ConsentDialogType
            )
        }
    }

    private val dialogView: GdprSettingsStore by lazy {
        GdprSettingsStore(requireContext())
    }

    protected val themedContext: ContextThemeWrapper by lazy {
        ContextThemeWrapper(requireContext(), config.themeResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change, so the shown
        // flag is set again each time.
        dialogView.setGdprDialogShown(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyViewHook()
    }

    open fun onDestroyViewHook() {

    }

    abstract val fragmentTag: String

    companion object {
        fun show(activity: FragmentActivity, config: DialogConfig) {
            val dialog = when {
                // The class needs a public no-argument constructor, and the cast fails if the
                // class is not a ConsentDialog.
                config.dialogParams != null -> config.dialogParams.customDialogClass.newInstance() as ConsentDialog
                config.dialogType == ConsentDialogType.GDPR -> GdprConsentDialog()
                config.dialogType == ConsentDialogType.CCPA -> CcpaConsentDialog()
                else -> return
            }
            dialog.arguments = config.toBundle()
            // Only LIGHT mode lets the user dismiss the dialog with back or an outside tap.
            dialog.isCancelable = config.accessMode == AccessMode.LIGHT

            activity.lifecycle.addObserver(
                    ConsentDialogShowObserver(dialog, activity)
            )
        }
    }


}
