/*
 * Receives Firebase Cloud Messaging messages and passes each one to UserCanceledPushHandler; a new
 * token is only handed to the base implementation.
 */
package com.dradario.inapp.unsubscribe.android.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.handler.UserCanceledPushHandler

class UnsubscribeFcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        UserCanceledPushHandler.handleUserCanceled(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
