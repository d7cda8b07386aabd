package app.install2

import app.attribution.AppInstallSourceUseCase
import app.installsource.AppInstallSource
import app.source.SpecialOfferSource
import app.usecase2.InstallSourceProcessedUseCase

/**
 * Maps every install source to the same value.
 */
internal class DefaultInstallSourcePolicy(
    localSource: AppInstallSourceUseCase,
    remoteSource: SpecialOfferSource
) : InstallSourceProcessedUseCase(
    localSource = localSource,
    remoteSource = remoteSource
) {
    /**
     * Ignores its argument, so every AppInstallSource maps to 1 and callers cannot tell sources
     * apart by this result.
     */
    override fun mapResult(appInstallSource: AppInstallSource): Int {
        return 1
    }
}
