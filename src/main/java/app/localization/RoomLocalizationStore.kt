/*
 * Backs BaseLocalizer with a Room database named "lokalize", reading and writing translation rows
 * through one DAO and URL-to-locale rows through another.
 */
package app.localization

import android.content.Context
import androidx.room.Room
import com.dradario.customlocalization.persistent.LokalizeDatabase
import data.locale.LocaleItem
import data.locale.TranslationDao
import data.locale.TranslationItem
import data.locale.TranslationWriter

class RoomLocalizationStore(context: Context) : BaseLocalizer() {

    private val localizationDao: TranslationDao
    private val translationWriter: TranslationWriter

    /**
     * Both DAOs come from a single database built here, once per store instance.
     */
    init {
        with(Room.databaseBuilder(context.applicationContext, LokalizeDatabase::class.java, "lokalize")) {
            // Lets DAO calls run synchronously on the main thread, where getString callers may be;
            // without it Room rejects such queries.
            allowMainThreadQueries()
            with(build() as LokalizeDatabase) {
                localizationDao = workDao()
                translationWriter = localizationDao()
            }
        }
    }

    public override fun getRecords(key: String): Iterable<Pair<String, String>>? =
        localizationDao.k(key)?.map { it.key to it.value }

    override fun storeRecord(locale: String, url: String) = translationWriter.insert(
        LocaleItem(
            locale,
            url
        )
    )

    override fun deleteRecord(locale: String, url: String) = translationWriter.delete(
        LocaleItem(
            locale,
            url
        )
    )

    /**
     * True when a row exists for this URL and locale pair.
     */
    override fun containsRecord(url: String, locale: String): Boolean =
        null != translationWriter.findByLocaleAndUrl(url, locale)

    public override fun readText(key: String): CharSequence? = localizationDao.j(key)?.value

    /**
     * A null result makes BaseLocalizer fall back to fetching config pairs.
     */
    override fun resolveFileUrl(fileUrl: String): String? =
        translationWriter.findLocaleByUrl(fileUrl)

    /**
     * Null inputs become empty lists, so the DAO call always receives two lists, in the given
     * order.
     */
    override fun mergeRecords(
        records: Iterable<Pair<String, String>>?,
        otherRecords: Iterable<Pair<String, String>>?
    ) =
        localizationDao.l(
            records?.map { TranslationItem(it.first, it.second) } ?: emptyList(),
            otherRecords?.map { TranslationItem(it.first, it.second) } ?: emptyList()
        )

}
