/*
 * Maps the default locale's country to consent requirements. A fixed table keys two-letter country
 * codes to a dialog type and consent age, and getCurrentRegion looks the current country up in it,
 * falling back to no dialog with age 0 for any country not listed.
 */
package gdpr.config

import java.util.Locale

object ConsentRegionMapper {
    /**
     * Keys are uppercase, matching the form Locale.country returns; every listed country except US
     * gets GDPR with a per-country age from 13 to 16, while US gets CCPA with age 0.
     */
    private val countryDialogTypes = hashMapOf(
        "AT" to ConsentRegionInfo(ConsentDialogType.GDPR, 14),
        "BE" to ConsentRegionInfo(ConsentDialogType.GDPR, 13),
        "BG" to ConsentRegionInfo(ConsentDialogType.GDPR, 14),
        "HR" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "CY" to ConsentRegionInfo(ConsentDialogType.GDPR, 14),
        "CZ" to ConsentRegionInfo(ConsentDialogType.GDPR, 15),
        "DK" to ConsentRegionInfo(ConsentDialogType.GDPR, 13),
        "EE" to ConsentRegionInfo(ConsentDialogType.GDPR, 13),
        "FR" to ConsentRegionInfo(ConsentDialogType.GDPR, 15),
        "DE" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "GR" to ConsentRegionInfo(ConsentDialogType.GDPR, 15),
        "HU" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "IS" to ConsentRegionInfo(ConsentDialogType.GDPR, 13),
        "IE" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "IT" to ConsentRegionInfo(ConsentDialogType.GDPR, 14),
        "LV" to ConsentRegionInfo(ConsentDialogType.GDPR, 13),
        "LI" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "LT" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "LU" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "MT" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "NO" to ConsentRegionInfo(ConsentDialogType.GDPR, 13),
        "PL" to ConsentRegionInfo(ConsentDialogType.GDPR, 13),
        "PT" to ConsentRegionInfo(ConsentDialogType.GDPR, 13),
        "RO" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "SK" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "SI" to ConsentRegionInfo(ConsentDialogType.GDPR, 15),
        "ES" to ConsentRegionInfo(ConsentDialogType.GDPR, 13),
        "SE" to ConsentRegionInfo(ConsentDialogType.GDPR, 13),
        "CH" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "NL" to ConsentRegionInfo(ConsentDialogType.GDPR, 16),
        "GB" to ConsentRegionInfo(ConsentDialogType.GDPR, 13),
        "US" to ConsentRegionInfo(ConsentDialogType.CCPA, 0)
    )

    fun getCurrentRegion(): ConsentRegionInfo {
        // This reads the default locale's country setting, not the device's physical location; a
        // locale without a country matches no key and takes the fallback.
        val countryCode = Locale.getDefault().country
        // Example: a default locale of de_DE yields "DE", which maps to GDPR with age 16, while
        // fr_CA yields "CA", which is absent, so a new NONE entry with age 0 is built on each such
        // call.
        return countryDialogTypes[countryCode] ?: ConsentRegionInfo(ConsentDialogType.NONE, 0)
    }
}
