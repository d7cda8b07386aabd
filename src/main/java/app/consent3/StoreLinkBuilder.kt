package app.consent3

import com.dradario.piano.domain.entity.AppId

/**
 * Builds the link to an app's store page, with an optional referrer.
 */
interface StoreLinkBuilder {

    fun buildStoreLink(appId: AppId, referrer: String?): String
}
