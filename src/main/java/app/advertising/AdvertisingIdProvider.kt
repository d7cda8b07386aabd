package app.advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import gdpr.config.ConsentConfig
import java.io.IOException

/**
 * Provides the <b>GAID</b> (Google Advertising ID) for returning device. If some extraordinary
 * error happens returning value will be unique identifier contained error type.
 */
class AdvertisingIdProvider(private val context: Context) : ConsentConfig {

    /**
     * Provides the <b>GAID</b> (Google Advertising ID) for this service app instance or specific
     * identifier error if something went wrong.
     */
    override fun fetchAdvertisingId(): String {
        // Starts as the fallback, so IO and illegal-state failures return this marker instead of
        // throwing.
        var advertisingId: String = "internal_error"
        try {
            // A null id becomes a distinct marker, so callers get a String rather than null.
            advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: "id_is_null"

        } catch (e: GooglePlayServicesNotAvailableException) {
            advertisingId = "google_play_services_not_available"

        } catch (e: GooglePlayServicesRepairableException) {
            advertisingId = "google_play_repair_needed"

        } catch (e: IOException) {
            // keeps "internal_error"
        } catch (e: IllegalStateException) {
            // keeps "internal_error"
        }

        return advertisingId
    }
}
