/*
 * Carries one app's text, image URLs, package, product and link strings plus boolean marks as
 * read-only values, and builds a sound file path from its name.
 */
package com.dradario.moreapps.model.entity

import java.io.Serializable

/** A model entity with fields corresponding to app info. */
data class AppModel(
    val name: String,
    val title: String,
    val description: String,
    val iconUrl: String,
    val bgPortraitUrl: String,
    val bgLandscapeUrl: String,
    val packageName: String,
    val hideFreeRibbon: Boolean,
    val hasFreeMark: Boolean,
    val isInstalled: Boolean,
    val hasNewMark: Boolean,
    val isDefault: Boolean,
    val productId: String,
    val linkToApp: String
) : Serializable {
    /**
     * Set once at construction; name "foo" gives "sfx/more_apps_foo.mp3". Declared outside the
     * constructor, it is left out of equals, hashCode, copy and toString.
     */
    val soundName = "sfx/more_apps_$name.mp3"
}
