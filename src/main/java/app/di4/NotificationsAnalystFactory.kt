/*
 * Dagger factory that builds an OnboardingPushListener from the Context, the shared EventSink and
 * a PushTracker, each resolved from its provider on every get() call.
 */
package app.di4

import android.content.Context
import analytics6.EventSink
import app.onboarding.OnboardingPushListener
import app.push.PushTracker
import dagger.internal.Factory
import javax.inject.Provider

class NotificationsAnalystFactory(private val module: AnalyticsModule,
                                  private val context: Provider<Context>,
                                  private val analyst: Provider<EventSink>,
                                  private val notificationsLogger: Provider<PushTracker>) :
    Factory<Any> {
    override fun get(): Any {
        return OnboardingPushListener(context.get(), analyst.get(), notificationsLogger.get())
    }
}
