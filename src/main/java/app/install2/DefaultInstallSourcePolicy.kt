package app.install2

import app.attribution.AppInstallSourceUseCase
import app.source.SpecialOfferSource
import app.usecase2.ProcessedUseCase
import outcome.Outcome
import promo.specialoffer.SpecialOfferType

/**
 * Maps every install source to the same value.
 */
internal class DefaultInstallSourcePolicy(
    localSource: AppInstallSourceUseCase,
    remoteSource: SpecialOfferSource
) : ProcessedUseCase(
    localSource = localSource,
    remoteSource = remoteSource
) {
    /**
     * Ignores its argument, so every install source maps to WHITE_SCREEN and callers cannot tell sources
     * apart by this result.
     */
    override fun mapResult(appInstallSource: Outcome): SpecialOfferType {
        return SpecialOfferType.WHITE_SCREEN
    }
}
