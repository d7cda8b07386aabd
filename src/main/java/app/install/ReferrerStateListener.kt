/*
 * Handles the Install Referrer setup result for InstallReferrerEventHandler: only an OK response
 * reads the details, logs bi_install_aso and sets the flag; other response codes do nothing, so
 * the flag stays unset.
 */
package app.install

import android.os.DeadObjectException
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

internal class ReferrerStateListener(
        private val outer: InstallReferrerEventHandler,
        private val client: InstallReferrerClient,
        private val event: BiInstallAsoEvent
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode:  Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val referrer = client.installReferrer
                    val referrerParams = outer.buildReferrerParams(referrer)
                    outer.eventTracker.logEvent("bi_install_aso", referrerParams)
                    outer.setFlag("bi_install_aso")
                } catch (e: DeadObjectException) {
                    Log.e("BiInstallAsoEventHandler", "Can't get install referrer", e)
                }

                // End connection
                client.endConnection()
            }
        }
    }

    /**
     * A disconnect is ignored, with no retry.
     */
    override fun onInstallReferrerServiceDisconnected() {}

}
