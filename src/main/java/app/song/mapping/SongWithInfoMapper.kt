/*
 * Builds a domain Song from a stored song and its optional progress info by chaining two fallible
 * steps: the type name must match a known TypeEntity, then LockTypeMapper must accept the lock
 * fields. The first failure is returned as Left and stops the rest, and on success the entity and
 * info fields are copied into Song.
 */
package app.song.mapping

import app.either.Either
import app.enums.EnumUtils
import app.flow.pipeline.flatMap
import app.flow.pipeline.map
import app.flowutil.orFalse
import app.level.LevelType
import app.mapping.Mapper
import app.song.Song
import com.dradario.data.entity.SongEntity
import com.dradario.data.entity.SongWithInfoEntity
import com.dradario.domain.exception.SongDataFailure
import com.dradario.piano.domain.exception.Failure

class SongWithInfoMapper(
    private val songLockTypeDataToDomainMapper: LockTypeMapper
) : Mapper<SongWithInfoEntity, Either<Failure, Song>> {

    override fun map(entity: SongWithInfoEntity): Either<Failure, Song> {
        // Some entity fields land under other names, such as mp3Url in shareUrl, isOriginal in
        // is_premium and originalSongId in awardsCount, so renaming either side means checking
        // this mapping.
        val songEntity = entity.songEntity
        val type = songEntity.type
        val songType: Either<Failure, Song.SongType> =
            when (EnumUtils.findByName(SongEntity.TypeEntity.values(), type)) {
                null -> Either.Left(SongDataFailure.UnknownSongTypeFailure(type))
                SongEntity.TypeEntity.TILES_GAME -> Either.Right(Song.SongType.TILES_GAME)
            }
        // flatMap keeps a type failure from reaching the lock mapper. Missing info leaves
        // difficulty, starsReward and maxStars at 0, premium false and notes empty, and an empty
        // author becomes a null artist.
        return songType.flatMap { mappedType ->
            songLockTypeDataToDomainMapper.map(songEntity).map { mappedLockType ->
                entity.songInfoEntity.let { info ->
                    Song(
                        songId = songEntity.id,
                        midiUrl = songEntity.midiUrl,
                        preListenMidiUrl = songEntity.preListenMidiUrl,
                        shareUrl = songEntity.mp3Url,
                        thumbnailUrl = songEntity.preListenMp3Url,
                        previewImageUrl = songEntity.previewImageUrl,
                        name = songEntity.name,
                        artist = songEntity.author.takeIf(String::isNotEmpty),
                        type = mappedType,
                        lockType = mappedLockType,
                        difficulty_notes = songEntity.isNew,
                        is_premium = songEntity.isOriginal,
                        awardsCount = songEntity.originalSongId,
                        difficulty = info?.starsCount?.toInt() ?: 0,
                        premium = info?.isUnlocked.orFalse(),
                        notes = mutableListOf<LevelType>().apply {
                            // Both flags may be set, which gives FIRST then ORDINARY in that
                            // order.
                            if (info?.isPlayedInFirstFlow.orFalse()) { 
                                add(LevelType.FIRST)
                            }
                            if (info?.isPlayedInOrdinaryFlow.orFalse()) { 
                                add(LevelType.ORDINARY)
                            }
                        },
                        starsReward = info?.bestScore?.toInt() ?: 0,
                        maxStars = info?.maxScore?.toInt() ?: 0
                    )
                }
            }
        }
    }
}
