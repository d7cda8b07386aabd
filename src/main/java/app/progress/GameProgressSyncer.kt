/*
 * Converts content progress (songs and instruments) between a JSON snapshot and the local song and
 * instrument stores. serialize and deserialize use kotlinx.serialization with the entity's
 * serializer. merge folds a second progress into a first. save and update write songs and then
 * instruments, and tie a progress-updated event to the song save result. load reads both stores
 * and builds an entity only when both reads come back as Either.Right; title and subtitle pass
 * straight through to the preferences holder.
 */
package app.progress

import app.either.Either
import app.flow.pipeline.success
import app.flow.pipeline.peekSuccessSuspending
import app.instruments2.InstrumentsLocalDataSource
import app.instruments2.SongsLocalDataSource
import app.preferences.ExtendedPreferences
import app.preferences.StringPreferences
import app.lorveza.GameProgressUseCase
import com.dradario.data.entity.SongInfoEntity
import com.dradario.data.entity.gameprogress.ContentProgressEntity
import com.dradario.data.entity.instruments.InstrumentInfoEntity
import kotlinx.serialization.json.Json

class GameProgressSyncer(
        private val contentProgressDataHolder: ExtendedPreferences,
        private val songPersistentDataStore: SongsLocalDataSource,
        private val instrumentPersistentDataStore: InstrumentsLocalDataSource,
        private val sendSongUpdatedEventUseCase: GameProgressUseCase
) : GameProgressRepository<ContentProgressEntity>, StringPreferences {

    /**
     * Stamped into every entity built by merge and load; save and update pass only songs and
     * instruments on, so this value is not written to the stores.
     */
    private val version: Int = 1

    override fun getTitle(): String = contentProgressDataHolder.title

    override fun setTitle(value: String) {
        contentProgressDataHolder.title = value
    }

    override fun getSubtitle(): String = contentProgressDataHolder.subtitle

    override fun setSubtitle(value: String) {
        contentProgressDataHolder.subtitle = value
    }

    /**
     * A fixed key, the same for every instance, so all snapshots share one slot.
     */
    override val saveKey: String
        get() = "snapshot"

    private suspend fun sendProgressUpdated() {
        sendSongUpdatedEventUseCase.run(GameProgressUseCase.ProgressSource.GAME_PROGRESS)
    }

    override fun serialize(progress: ContentProgressEntity): String {
        return Json.encodeToString(ContentProgressEntity.serializer(), progress)
    }

    override fun deserialize(json: String): ContentProgressEntity {
        return Json.decodeFromString(ContentProgressEntity.serializer(), json)
    }

    // Only entries of the first progress are kept; a matching entry of the second one is merged into it.
    override fun merge(first: ContentProgressEntity, second: ContentProgressEntity): ContentProgressEntity {
        // If second lists an id twice, associateBy keeps the last of those entries.
        val secondSongsById = second.songs.associateBy { it.id }
        // LinkedHashMap keeps the order of first's songs; a repeated id in first keeps its first
        // position but holds the last value written.
        val mergedSongs = LinkedHashMap<Int, SongInfoEntity>()
        for (firstSong in first.songs) {
            val secondSong = secondSongsById[firstSong.id]
            mergedSongs[firstSong.id] = if (secondSong != null) {
                // A fresh entity copies only the fields below. For example, stars 2 and 3 give 3,
                // and maxScore 900 and 800 give 900. Flags become true if either side is true.
                SongInfoEntity(id = firstSong.id).also {
                    it.starsCount = maxOf(firstSong.starsCount, secondSong.starsCount)
                    it.maxScore = maxOf(firstSong.maxScore, secondSong.maxScore)
                    it.bestScore = maxOf(firstSong.bestScore, secondSong.bestScore)
                    it.isPlayedInOrdinaryFlow = firstSong.isPlayedInOrdinaryFlow || secondSong.isPlayedInOrdinaryFlow
                    it.isPlayedInFirstFlow = firstSong.isPlayedInFirstFlow || secondSong.isPlayedInFirstFlow
                    it.isUnlocked = firstSong.isUnlocked || secondSong.isUnlocked
                }
            } else {
                // Songs present only in second never enter the map, so they are dropped from the
                // result.
                firstSong
            }
        }
        val resultSongInfos = mergedSongs.values.toList()

        val secondInstrumentsById = second.instruments.associateBy { it.id }
        val mergedInstruments = LinkedHashMap<Int, InstrumentInfoEntity>()
        for (firstInstrument in first.instruments) {
            val secondInstrument = secondInstrumentsById[firstInstrument.id]
            mergedInstruments[firstInstrument.id] = if (secondInstrument != null) {
                // Only isUnlocked is merged for instruments; it is true if either side has it
                // unlocked.
                InstrumentInfoEntity(id = firstInstrument.id).also {
                    it.isUnlocked = firstInstrument.isUnlocked || secondInstrument.isUnlocked
                }
            } else {
                firstInstrument
            }
        }
        val resultInstrumentInfos = mergedInstruments.values.toList()

        return ContentProgressEntity(
                version = version,
                songs = resultSongInfos,
                instruments = resultInstrumentInfos
        )
    }

    override suspend fun save(progress: ContentProgressEntity) {
        // The event depends on the song save result alone; it runs before instruments are saved,
        // and the instrument save result is ignored.
        songPersistentDataStore.saveSongInfos(progress.songs).peekSuccessSuspending { sendProgressUpdated() }
        instrumentPersistentDataStore.saveInstrumentInfos(progress.instruments)
    }

    /**
     * Same steps as save, so a change to one likely belongs in both.
     */
    override suspend fun update(progress: ContentProgressEntity) {
        songPersistentDataStore.saveSongInfos(progress.songs).peekSuccessSuspending { sendProgressUpdated() }
        instrumentPersistentDataStore.saveInstrumentInfos(progress.instruments)
    }

    override suspend fun load(): ContentProgressEntity? {
        val songs = songPersistentDataStore.getSongInfos()
        val instruments = instrumentPersistentDataStore.getInstrumentInfos()

        // A failure in either read yields null rather than a partial progress.
        if (songs !is Either.Right || instruments !is Either.Right) {
            return null
        }

        // Both results were checked as Right above, so success() reads their values here.
        return ContentProgressEntity(
                version = version,
                songs = songs.success(),
                instruments = instruments.success()
        )
    }
}
