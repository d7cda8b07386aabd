/*
 * Supplies device and locale details for DeviceInfo from Build constants, the locale LocaleUtils
 * reports for the context, and the screen configuration. A constructor value can override the
 * detected size group.
 */
package app.device.info

import android.content.Context
import android.os.Build
import app.functional.LocaleUtils
import java.util.Locale

class DeviceDetails(
    private val context: Context,
    private val deviceType: Int
) : DeviceInfo {
    override fun getOsVersion(): String = Build.VERSION.RELEASE

    override fun getOsName(): String {
        val locale = LocaleUtils.getLocale(context)
        val languageCode = locale.language
        // On API 24 and above, the locale's script must equal "Hans" in any case. Below that, any
        // locale LocaleUtils.isChinese accepts counts if its country is not Taiwan's. For example,
        // below API 24, zh with country CN gives "zh_hans" and zh with country TW gives "zh".
        val isChineseHans = LocaleUtils.isChinese(locale) && if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale.script.equals("Hans", true)
        } else {
            locale.country != Locale.TRADITIONAL_CHINESE.country
        }
        return if (isChineseHans) "${languageCode}_hans" else languageCode
    }

    override fun getScreenDensity(): Int {
        // screen size group: 1 - tablet, 2 - phone
        return if (deviceType != 0) deviceType
        else if (context.resources.configuration.smallestScreenWidthDp >= 600) 1 else 2
    }

    /**
     * Returns the country code of the app locale, for example "US" for en-US.
     */
    override fun getManufacturer(): String = LocaleUtils.getLocale(context).country

    override fun getDeviceModel(): String = Build.MODEL
}
