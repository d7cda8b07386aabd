package com.dradario.gdpr.android.views

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import com.dradario.gdpr.android.R
import consent.ui.ConsentController
import gdpr.config.PrivacyItem

/**
 * One privacy setting of the settings screen: a switch with the setting's title, then the
 * partners that receive the data, each opening its policy page.
 */
class SettingsItemView(context: Context) : LinearLayout(context) {

    enum class SettingsItemType(@StringRes val titleResId: Int, @IdRes val viewId: Int) {
        ADVERTISING(R.string.analytics_settings_advertising, R.id.al_gdpr_si_advertising),
        ANALYTICS(R.string.analytics_settings_analytics, R.id.al_gdpr_si_analytics)
    }

    private val switch = SwitchCompat(context)
    private var onChecked: (Boolean) -> Unit = {}

    val isChecked: Boolean
        get() = switch.isChecked

    init {
        orientation = VERTICAL
        addView(switch)
        switch.setOnCheckedChangeListener { _, checked -> onChecked(checked) }
    }

    fun setOnChecked(listener: (Boolean) -> Unit) {
        onChecked = listener
    }

    /**
     * The view takes the type's id, so the settings screen finds it in its container.
     */
    fun setup(type: SettingsItemType, vendors: List<PrivacyItem>, checked: Boolean) {
        id = type.viewId
        switch.setText(type.titleResId)
        switch.isChecked = checked
        vendors.forEach { vendor ->
            addView(TextView(context).apply {
                text = vendor.title
                setOnClickListener { ConsentController.instance.openLegalPage(vendor.url, vendor.title) }
            })
        }
    }
}
