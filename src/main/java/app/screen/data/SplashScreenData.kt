/*
 * Carries a nullable local notification id value as splash screen input.
 */
package app.screen.data

import app.screen.data3.SerializableSongModel

data class SplashScreenData(
    val localNotificationIdValue: Int?
): SerializableSongModel
