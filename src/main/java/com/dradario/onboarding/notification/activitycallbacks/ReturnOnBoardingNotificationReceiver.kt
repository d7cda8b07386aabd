package com.dradario.onboarding.notification.activitycallbacks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification3.openAppFromNotification

/**
 * Takes the tap on the return-onboarding notification below Android S, where a receiver may still
 * start the app's activity.
 */
class ReturnOnBoardingNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        openAppFromNotification(intent, context)
    }
}
