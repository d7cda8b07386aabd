/*
 * Rebuilds a return-onboarding notification from serialized extras when a broadcast arrives, then
 * reports it to notification analytics. The intent must carry an idExtra key and a nested bundle
 * holding channel info, notification info and an optional map. If the key, the extras or the
 * nested bundle is absent, it returns without doing anything.
 */
package com.dradario.onboarding.notification.activitycallbacks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.lifecycle.NotificationAnalytics
import app.notification3.ReturnOnboardingNotificationFactory
import app.onboarding10.OnBoardingReturnChannelInfo
import app.onboarding10.OnBoardingReturnNotificationInfo

class ReturnOnboardingSchedulerCompleteReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (!intent.hasExtra("idExtra")) return

        val args = intent.extras ?: return

        val bundle = args.getBundle(
            "notificationBundleInfoExtra"
        ) ?: return

        // The channel-info and notification-info casts are to non-null types, so a missing entry
        // fails here; only the map cast allows null.
        val channelInfo = bundle.getSerializable(
            "notificationChannelInfoExtra"
        ) as OnBoardingReturnChannelInfo

        val notificationInfo = bundle.getSerializable(
            "notificationInfoExtra"
        ) as OnBoardingReturnNotificationInfo

        val notificationMap = bundle.getSerializable(
            "notificationMapExtra"
        ) as HashMap<String, Any>?

        val notification = ReturnOnboardingNotificationFactory.create(context, notificationInfo, channelInfo, notificationMap)
            .listener

        NotificationAnalytics.reportNotificationAnalystData(notification)
    }
}
