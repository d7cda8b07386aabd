/*
 * Holds one link's title and url, filled from fields aliased title and url.
 */
package com.dradario.gdpr.st

import app.annotations.FieldAlias

class PrivacyLink {

    @FieldAlias("title")
    lateinit var title: String

    @FieldAlias("url")
    lateinit var url: String
}
