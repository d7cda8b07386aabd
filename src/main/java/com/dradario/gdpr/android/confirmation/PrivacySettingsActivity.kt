/*
 * Privacy settings screen offering advertising and analytics toggles, each shown only when
 * ConsentController's privacy params list vendors for it. Toggle states live in checkedStates:
 * they are seeded from GdprSettingsStore, updated by each item's check callback, and saved to and
 * restored from the instance bundle so they survive recreation. The save button passes the current
 * toggles to ConsentController.applyAccessMode together with the store's consent type, using
 * stored values for items that are absent.
 */
package com.dradario.gdpr.android.confirmation

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dradario.gdpr.android.R
import com.dradario.gdpr.android.views.SettingsItemView
import com.dradario.gdpr.android.views.SettingsItemView.SettingsItemType
import com.dradario.gdpr.android.views.SettingsItemView.SettingsItemType.ADVERTISING
import com.dradario.gdpr.android.views.SettingsItemView.SettingsItemType.ANALYTICS
import com.google.android.material.appbar.MaterialToolbar
import gdpr.config.PrivacyItem
import consent.ui.ConsentController
import consent.ui.DialogOrientation
import gdpr.GdprSettingsStore

internal open class PrivacySettingsActivity : ConfirmationActivity() {

    override val layoutResId: Int = R.layout.al_gdpr_activity_privacy_settings
    /**
     * Built on first access, which happens during onCreate.
     */
    private val settingsProvider by lazy { GdprSettingsStore(this) }
    /**
     * Holds only types whose item was created or whose state was restored. A missing key means the
     * stored setting applies.
     */
    private val checkedStates = mutableMapOf<SettingsItemType, Boolean>()

    /**
     * Writes nothing for a type absent from checkedStates, so a later restore falls back to the
     * stored setting.
     */
    private fun saveCheckedState(outState: Bundle, key: SettingsItemType) {
        checkedStates[key]?.let { checked ->
            outState.putBoolean(key.name, checked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // The literal keys must match SettingsItemType.name as written by saveCheckedState.
            // For example, a user who unchecks advertising and rotates gets ADVERTISING=false back
            // instead of the stored value.
            checkedStates[ADVERTISING] = it.getBoolean("ADVERTISING", settingsProvider.isAdvertisingCollectDataEnabled)
        }
        savedInstanceState?.let {
            checkedStates[ANALYTICS] = it.getBoolean("ANALYTICS", settingsProvider.isAnalyticsCollectDataEnabled)
        }
        // The contact text is hidden here, and the subclass turns it back on.
        findViewById<TextView>(R.id.tv_analytics_settings_contact).visibility = View.GONE
        with(findViewById<MaterialToolbar>(R.id.tb_analytics_settings)) {
            setNavigationOnClickListener { onBackPressed() }
        }

        // A subclass may call setupSaveButton again, which replaces this listener.
        setupSaveButton(true)

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0)

        // Items share the container equally: stacked in portrait, side by side otherwise
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = 0
        } else {
            params.width = 0
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        params.weight = 1.0f

        val settingsContainer = findViewById<LinearLayout>(R.id.ll_analytics_setting_container)
        createSettingItem(ADVERTISING)?.let {
            settingsContainer.addView(it, params)
        }
        createSettingItem(ANALYTICS)?.let {
            settingsContainer.addView(it, params)
        }
    }

    private fun createSettingItem(type: SettingsItemType): SettingsItemView? {
        // Missing privacy params give an empty list, so the item is not created.
        val vendors: List<PrivacyItem> = if (type == ADVERTISING) {
            ConsentController.instance.privacyParams?.advtLinks.orEmpty()
        } else {
            ConsentController.instance.privacyParams?.analyticsLinks.orEmpty()
        }
        val checked: Boolean = if (type == ADVERTISING) {
            checkedStates[type] ?: settingsProvider.isAdvertisingCollectDataEnabled
        } else {
            checkedStates[type] ?: settingsProvider.isAnalyticsCollectDataEnabled
        }
        // An item is only shown when it has vendors to list
        var settingsView: SettingsItemView? = null
        if ((type != ADVERTISING || vendors.isNotEmpty()) && (type != ANALYTICS || vendors.isNotEmpty())) {
            settingsView = SettingsItemView(this).apply {
                // Recording the initial value here lets onSaveInstanceState keep it even if the
                // user never toggles.
                checkedStates[type] = checked
                setOnChecked { checkedStates[type] = it }
                setup(type, vendors, checked)
            }
        }
        return settingsView
    }

    protected fun setupSaveButton(withContact: Boolean) {
        val settingsContainer = findViewById<LinearLayout>(R.id.ll_analytics_setting_container)
        findViewById<TextView>(R.id.btn_analytics_settings_save).setOnClickListener {
            // Items are found by id within the container. A type whose item was not added falls
            // back to the stored setting.
            val adSettings = settingsContainer?.findViewById<SettingsItemView>(R.id.al_gdpr_si_advertising)?.isChecked
                    ?: settingsProvider.isAdvertisingCollectDataEnabled
            val analyticsSettings = settingsContainer?.findViewById<SettingsItemView>(R.id.al_gdpr_si_analytics)?.isChecked
                    ?: settingsProvider.isAnalyticsCollectDataEnabled
            ConsentController.instance.applyAccessMode(settingsProvider.consentType, withContact, adSettings, analyticsSettings)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveCheckedState(outState, ADVERTISING)
        saveCheckedState(outState, ANALYTICS)
    }

    companion object {

        internal fun start(activity: FragmentActivity, themeResId: Int, screenOrientation: DialogOrientation) {
            activity.startActivity(createIntent(activity, themeResId, screenOrientation, PrivacySettingsActivity::class.java))
        }
    }
}
