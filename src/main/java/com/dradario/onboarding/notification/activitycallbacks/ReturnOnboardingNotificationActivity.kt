/*
 * Hands the launching intent to openAppFromNotification with the application context, then
 * finishes at once, so this activity never shows a screen.
 */
package com.dradario.onboarding.notification.activitycallbacks

import android.app.Activity
import android.os.Bundle
import app.notification3.openAppFromNotification

class ReturnOnboardingNotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        openAppFromNotification(
            intent = intent,
            context = applicationContext
        )

        finish()
    }
}
