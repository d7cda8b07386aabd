/*
 * Reads a remotely configured will_pay flag and reports it to Firebase Analytics as a
 * predicted_payer event. The constructor sets the minimum fetch interval to zero before any fetch
 * is made. Each trackPredictedPayer call fetches and activates the config, then logs only when the
 * fetch succeeds and the key exists.
 */
package app.analytics14

import android.app.Application
import android.os.Bundle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class PayerPredictionTracker(application: Application) {
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // Zero lets every fetchAndActivate call reach the server instead of reusing a cached
        // result.
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L)
        val configSettings = settingsBuilder.build()
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    fun trackPredictedPayer() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(object : OnCompleteListener<Boolean> {
                override fun onComplete(task: Task<Boolean?>) {
                    if (task.isSuccessful) {
                        // Skips logging when the key is absent, so getBoolean's default false is
                        // never reported as a prediction.
                        if (!remoteConfig.getKeysByPrefix(WILL_PAY).contains(WILL_PAY)) return
                        val willPay = remoteConfig.getBoolean(WILL_PAY)
                        val data = Bundle().apply { putString(WILL_PAY, willPay.toString()) }
                        analytics.logEvent(EVENT_NAME, data)
                    }
                }
            })
    }

    companion object {
        private const val WILL_PAY = "will_pay"
        private const val EVENT_NAME = "predicted_payer"
    }
}
