/*
 * Plays an award sound for a coin reward: the reward's kind picks an asset path from the
 * repository, and the asset sound use case's result is returned unchanged.
 */
package app.drasafen

import domain.sounds.AwardSoundsAssetPathRepository
import app.either.Either
import app.preferences2.Executable
import app.reward.model.CoinReward
import app.reward.model.InstrumentAward
import app.reward.model.SongAward
import app.sound.usecase.PlayAssetSoundUseCase
import com.dradario.piano.domain.exception.Failure

class PlayDrasaFenUseCase(
    private val playAssetSoundAsync: PlayAssetSoundUseCase,
    private val contentAwardSoundsAssetPathRepository: AwardSoundsAssetPathRepository
) : Executable<CoinReward, Unit> {

    override fun execute(input: CoinReward): Either<Failure, Unit> {
        // With no else branch, this when expression compiles only if SongAward and InstrumentAward
        // cover every CoinReward subtype.
        val assetPath: String = when (input) {
            is SongAward -> contentAwardSoundsAssetPathRepository.songAwardPath
            is InstrumentAward -> contentAwardSoundsAssetPathRepository.instrumentAwardPath
        }
        return playAssetSoundAsync.execute(assetPath)
    }
}
