package repository

import app.content2.LevelRange
import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * Where the sounds of an onboarding audio pack lie among the app's assets.
 */
interface AudioAssetPathRepository {

    /**
     * The sound that one onboarding page plays.
     */
    fun getOnBoardingSoundPaths(audioPack: LevelRange, pageIndex: Int): Either<Failure, String>

    /**
     * Every sound of the pack, to load ahead.
     */
    fun getSoundPaths(audioPack: LevelRange): Either<Failure, List<String>>

    /**
     * The music track of the pack.
     */
    fun getSoundPath(audioPack: LevelRange): Either<Failure, String>
}
