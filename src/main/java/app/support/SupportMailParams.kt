/*
 * Gathers everything a support email needs and turns it into a plain-text body of "Label: value"
 * lines. The fixed device and app fields come first in a set order, then the caller's custom
 * pairs. The body is built once, when the object is created.
 */
package app.support

import java.util.Locale

data class SupportMailParams(val address: String,
                             val subject: String,
                             val deviceVendor: String,
                             val deviceModel: String,
                             val osVersion: String,
                             val versionCode: Int,
                             val versionName: String,
                             val proUser: Boolean,
                             val locale: Locale,
                             val advertisingId: String,
                             val customParams: Map<String, String>) {
    val deviceInfo = listOf(
            "Device" to "$deviceVendor $deviceModel",
            "Android version" to osVersion,
            "App version" to versionName,
            "Bundle version" to versionCode.toString(),
            "PRO" to proUser.toString(),
            "Region" to locale.toString(),
            "Android advertising id" to advertisingId)

    /**
     * Keeps the map's own iteration order; an empty map adds no lines.
     */
    val customInfo = customParams.map { it.key to it.value }

    /**
     * For example, a PRO user adds the line "PRO: true".
     */
    val body = (deviceInfo + customInfo).joinToString("\n") { "${it.first}: ${it.second}" }
}
