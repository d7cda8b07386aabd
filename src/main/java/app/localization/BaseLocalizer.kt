/*
 * Serves translated strings from a store that subclasses provide, and fills that store for each
 * feature file. fetchFeature gathers key/value pairs for a file URL, appends the device locale to
 * each key, merges them with the records held under that locale, then records or removes the URL
 * for that locale. getString reads back with the same suffixed key.
 */
package app.localization

import com.dradario.customlocalization.model.LokalizeFeature
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config4.ConfigFetcher

abstract class BaseLocalizer : LocalizationProvider {

    @Volatile
    private var initialized = false

    /**
     * Computed once on first use, so English/US gives "en_US"; later changes to the default locale
     * are not picked up.
     */
    private val localeSuffix: String by lazy {
        Locale.getDefault().run { "${language}_${country}" }
    }

    override fun isEnabled(): Boolean = initialized

    override fun updateFeature(feature: LokalizeFeature, callback: (() -> Unit)?) {
        // The callback runs on the IO thread only after fetchFeature returns; if fetchFeature
        // throws, the callback is skipped.
        GlobalScope.launch(Dispatchers.IO) {
            fetchFeature(feature)
            callback?.invoke()
        }
    }

    override fun getString(resourceName: String) = readText("${resourceName}_$localeSuffix")

    override fun getStrings(resourceName: String) = null

    override fun getStringMap(resourceName: String) = null

    override suspend fun fetchFeature(feature: LokalizeFeature) {
        withContext(Dispatchers.IO) {
            with(feature.localizationFileUrl) {
                // Skips the fetch when this URL is already recorded for the locale; otherwise
                // isEnabled reports true until the store or delete step below has run.
                if (!containsRecord(this, localeSuffix)) {
                    initialized = true
                    // With pattern "strings/", key "strings/title" becomes "title_en_US". When the
                    // URL resolves to no pattern or getRecords returns null, config pairs are
                    // fetched for the URL instead.
                    fun getMergeRecords() = resolveFileUrl(this)?.let { gsPattern ->
                        getRecords(gsPattern)?.map {
                            val recordKey = it.first
                            Pair("${recordKey.substringAfterLast(gsPattern)}_$localeSuffix", it.second)
                        }
                    } ?: ConfigFetcher.fetchConfigPairs(this)?.map {
                        Pair("${it.first}_$localeSuffix", it.second)
                    }

                    val mergedRecords = getMergeRecords()
                    mergeRecords(
                        mergedRecords,
                        getRecords(localeSuffix)
                    )

                    // True for both a null and an empty result.
                    if (mergedRecords?.isEmpty() != false) {
                        deleteRecord(localeSuffix, this)
                    } else {
                        storeRecord(localeSuffix, this)
                    }
                    initialized = false
                }
            }
        }
    }

    protected abstract fun getRecords(key: String): Iterable<Pair<String, String>>?

    protected abstract fun storeRecord(locale: String, url: String)

    protected abstract fun deleteRecord(locale: String, url: String)

    protected abstract fun containsRecord(url: String, locale: String): Boolean

    protected abstract fun readText(key: String): CharSequence?

    protected abstract fun resolveFileUrl(fileUrl: String): String?

    protected abstract fun mergeRecords(
        records: Iterable<Pair<String, String>>?,
        otherRecords: Iterable<Pair<String, String>>?
    )

    private companion object
}
