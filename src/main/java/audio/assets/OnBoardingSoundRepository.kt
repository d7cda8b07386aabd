/*
 * Resolves onboarding sound paths for an audio pack: one file per page, and an optional
 * purchase-step sound. Page paths are built from the asset root, a folder chosen per pack and a
 * file name derived from the page index. The valid page indices come from the pack's asIntRange(),
 * which both the bulk and the single-page lookups use. The purchase sound lives under the shared
 * root instead, and some packs have none.
 */
package audio.assets

import app.content2.LevelRange as AudioPack
import app.either.Either
import app.repository.AssetPathRepository
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.OnBoardingNoPurchaseSound
import com.dradario.piano.domain.exception.OnBoardingPageSoundNotExistFailure
import repository.AudioAssetPathRepository as OnBoardingSoundsAssetPathRepository

class OnBoardingSoundRepository(
    private val assetPathRepository: AssetPathRepository
) : OnBoardingSoundsAssetPathRepository {
    override fun getSoundPaths(audioPack: AudioPack): Either<Failure, List<String>> {
        val range = audioPack.asIntRange()
        // Every index in the range yields a path, so this always returns Right; an empty range
        // gives an empty list.
        val paths = range.map { buildPagePath(audioPack, it) }
        return Either.Right(paths)
    }

    private fun buildPagePath(
        audioPack: AudioPack,
        pageNumber: Int
    ): String {
        val audioPackFolderName = when (audioPack) {
            AudioPack.DEFAULT -> "default"
            AudioPack.HAVANA -> "havana"
            AudioPack.SENORITA -> "senorita"
            AudioPack.BELLA_CIAO -> "bella_ciao"
            AudioPack.SENORITA_NEW -> "senorita_new"
            AudioPack.SUPER_TRACK -> "super_track"
        }
        // Page indices are zero-based but file names one-based: page 0 becomes "1_page.aac".
        val fileName = "${pageNumber + 1}_page.aac"
        return assetPathRepository.getRootPath() + "/on_boarding/$audioPackFolderName/$fileName"
    }

    override fun getOnBoardingSoundPaths(
        audioPack: AudioPack,
        pageNumber: Int
    ): Either<Failure, String> {
        val audioPackPages = audioPack.asIntRange()
        val firstPage = audioPackPages.first
        val lastPage = audioPackPages.last
        // Both bounds are inclusive, matching how the bulk lookup walks the range; anything
        // outside yields a failure carrying the requested page number.
        return if (pageNumber <= lastPage && firstPage <= pageNumber) {
            Either.Right(buildPagePath(audioPack, pageNumber))
        } else {
            Either.Left(OnBoardingPageSoundNotExistFailure(pageNumber))
        }
    }

    override fun getSoundPath(audioPack: AudioPack): Either<Failure, String> {
        // BELLA_CIAO has a page folder above but no purchase file here, so it falls to else and
        // returns the no-purchase-sound failure.
        val purchaseStepSoundFileName = when (audioPack) {
            AudioPack.DEFAULT -> "purchase_default.aac"
            AudioPack.HAVANA -> "purchase_havana.aac"
            AudioPack.SENORITA -> "purchase_senorita.aac"
            AudioPack.SENORITA_NEW -> "purchase_senorita_new.aac"
            AudioPack.SUPER_TRACK -> "purchase_super_track.aac"
            else -> return Either.Left(OnBoardingNoPurchaseSound)
        }
        // Uses getSharedRootPath(), not getRootPath() as the page sounds do.
        return Either.Right(assetPathRepository.getSharedRootPath() + "/on_boarding/" + purchaseStepSoundFileName)
    }
}
