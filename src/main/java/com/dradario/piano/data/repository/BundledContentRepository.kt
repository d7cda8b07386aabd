/*
 * Serves MIDI streams, MP3 paths and localized JSON configs from bundled assets as a
 * ContentAccess. The ResourcePathProvider supplies the directories and config templates. The
 * AssetsResolver opens and checks assets, and the LocaleResolver supplies the codes that fill a
 * config template. Subclasses reuse openConfig, openAsset and the protected source.
 */
package com.dradario.piano.data.repository

import com.dradario.piano.domain.exception.ContentFailure
import com.dradario.piano.domain.exception.Failure
import app.consent3.AssetsResolver
import app.consent3.LocaleResolver
import app.either.Either
import app.flow.pipeline.recoverWith
import repositories.ContentAccess
import repositories.ResourcePathProvider
import util.getEnglishLanguage
import java.io.InputStream

open class BundledContentRepository(
    private val assets: LocaleResolver,
    protected val source: AssetsResolver,
    private val paths: ResourcePathProvider
) : ContentAccess {

    override fun openMidi(fileName: String): Either<Failure, InputStream> {
        return openAsset(paths.midiDirectory + "/" + fileName)
    }

    override fun openCategoryConfig(): Either<Failure, InputStream> {
        return openConfig(paths.categoryConfigPath)
    }

    override fun openSongConfig(): Either<Failure, InputStream> {
        return openConfig(paths.songConfigPath)
    }

    override fun mp3Exists(fileName: String): Boolean {
        return source.hasAsset(paths.mp3Directory, fileName)
    }

    override fun midiExists(fileName: String): Boolean {
        return source.hasAsset(paths.midiDirectory, fileName)
    }

    /**
     * Only joins directory and name; it does not check that the file exists, which mp3Exists does.
     */
    override fun getMp3Path(fileName: String): String {
        return paths.mp3Directory + "/" + fileName
    }

    // Tries the locale tag, then the language, then English, before failing
    protected fun openConfig(configFilePath: String): Either<Failure, InputStream> {
        // With the songs template and a locale code of pt_BR, the first try is
        // data/config/songs/pt_BR.json, then the bare language code, then the English code.
        return openAsset(configFilePath.format(assets.getLocaleCode()))
            .recoverWith { openAsset(configFilePath.format(assets.getCurrentLocale().language)) }
            .recoverWith { openAsset(configFilePath.format(getEnglishLanguage())) }
            .recoverWith { Either.Left(ContentFailure.MissingDefaultConfigFailure(configFilePath)) }
    }

    protected fun openAsset(filePath: String): Either<Failure, InputStream> = source.open(filePath)
}
