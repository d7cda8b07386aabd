/*
 * Logs an analytics event for each broadcast it receives, named by the "pushType" extra, with an
 * optional "value" extra as its only parameter. The logger comes from the first of the context,
 * its application context or its base context that is the provider type.
 */
package com.dradario.analytics.common.subsstatepushes.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import app.image.source.DataSourceProvider as SubsAnalyticsEventLoggerProvider

class SubsAnalyticsFcmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        // A missing context, intent or pushType ends the call without logging.
        val eventName = intent.getStringExtra("pushType") ?: return

        val contextCtx = context as? SubsAnalyticsEventLoggerProvider
        val applicationCtx = context.applicationContext as? SubsAnalyticsEventLoggerProvider
        val baseContextCtx = (context as? ContextWrapper)?.baseContext
                as? SubsAnalyticsEventLoggerProvider
        // Throws when none of the three contexts provides a logger.
        val loggerProvider =
            contextCtx ?: applicationCtx ?: baseContextCtx ?: throw IllegalStateException(
                "Your `Application` should implement `com.dradario.analytics.common.subsstatepushes.fcm.SubsAnalyticsEventLoggerProvider`"
            )
        // Without a value extra, the event is logged with an empty map.
        loggerProvider.source.logEvent(
            eventName,
            intent.getStringExtra("value")?.let { mapOf("value" to it) }
                ?: emptyMap()
        )
    }
}
