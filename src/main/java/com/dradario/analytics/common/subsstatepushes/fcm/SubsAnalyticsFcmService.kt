/*
 * Passes every incoming Firebase message to an FcmPushForwarder, created on first use with this
 * service as its argument; new tokens get only the base class handling.
 */
package com.dradario.analytics.common.subsstatepushes.fcm

import app.image.source.FcmPushForwarder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class SubsAnalyticsFcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        analyticsHandler.forwardPush(remoteMessage)
    }

    override fun onNewToken(token: String) = super.onNewToken(token)

    private val analyticsHandler by lazy { FcmPushForwarder(this) }
}
