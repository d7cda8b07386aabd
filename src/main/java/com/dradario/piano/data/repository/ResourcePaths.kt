/*
 * Supplies fixed relative asset paths. The two config paths contain a %s placeholder that
 * BundledContentRepository fills with a locale or language code.
 */
package com.dradario.piano.data.repository

import repositories.ResourcePathProvider

open class ResourcePaths : ResourcePathProvider {

    override val midiDirectory: String
        get() = "sfx/midi"

    override val mp3Directory: String
        get() = "sfx/mp3"

    override val categoryConfigPath: String
        get() = "data/config/categories/%s.json"

    override val songConfigPath: String
        get() = "data/config/songs/%s.json"

    protected companion object
}
