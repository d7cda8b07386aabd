package app.notification3

import android.content.Context
import app.lifecycle.ListenerProvider
import app.onboarding10.OnBoardingReturnChannelInfo
import app.onboarding10.OnBoardingReturnNotificationInfo

/**
 * Builds the return-onboarding notification when its alarm fires. The app may register its own
 * factory (a picture notification, say); without one a plain NotificationDisplay is built.
 */
object ReturnOnboardingNotificationFactory {

    private var factory: Factory? = null

    fun register(factory: Factory) {
        this.factory = factory
    }

    fun create(
        context: Context,
        notification: OnBoardingReturnNotificationInfo,
        channel: OnBoardingReturnChannelInfo,
        channelMap: Map<*, *>?
    ): ListenerProvider = factory?.create(context, notification, channel, channelMap)
        ?: NotificationDisplay(context, notification, channel)

    abstract class Factory {

        abstract fun create(
            context: Context,
            notification: OnBoardingReturnNotificationInfo,
            channel: OnBoardingReturnChannelInfo,
            channelMap: Map<*, *>?
        ): ListenerProvider
    }
}
