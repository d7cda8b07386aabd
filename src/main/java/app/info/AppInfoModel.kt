/*
 * Carries the app version, platform, language and country that LoadingScreenEvent reports.
 */
package app.info

data class AppInfoModel(
    val appVersion: String,
    val platform: String,
    val language: String,
    val country: String
)
