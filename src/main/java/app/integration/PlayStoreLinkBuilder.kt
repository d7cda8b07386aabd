/*
 * Builds a Google Play details-page link for an app id, and adds a referrer parameter only when a
 * non-blank referrer is given.
 */
package app.integration

import android.net.Uri
import app.consent3.StoreLinkBuilder
import app.flowutil.orFalse
import com.dradario.piano.domain.entity.AppId

class PlayStoreLinkBuilder : StoreLinkBuilder {

    override fun buildStoreLink(appId: AppId, referrer: String?): String {
        val builder = Uri.parse(GOOGLE_PLAY_BASE_LINK).buildUpon()

        builder.appendQueryParameter(GOOGLE_PLAY_APP_ID_QUERY_PARAMETER, appId.value)

        // Example: id x.y with referrer abc gives the base link followed by
        // ?id=x.y&referrerAdditional=abc; Uri.Builder percent-encodes both values.
        if (referrer?.isNotBlank().orFalse()) {
            builder.appendQueryParameter(GOOGLE_PLAY_REFERRER_QUERY_PARAMETER, referrer)
        }

        return builder.build().toString()
    }

    private companion object {
        private const val GOOGLE_PLAY_BASE_LINK = "https://play.google.com/store/apps/details"
        private const val GOOGLE_PLAY_APP_ID_QUERY_PARAMETER = "id"
        private const val GOOGLE_PLAY_REFERRER_QUERY_PARAMETER = "referrerAdditional"
    }
}
