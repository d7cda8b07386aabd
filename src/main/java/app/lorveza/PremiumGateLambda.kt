/*
 * Yields false for premium users; otherwise defers to the use case's unlock check.
 */
package app.lorveza

class PremiumGateLambda(private val useCase: UnlockSongUseCase) {
    suspend operator fun invoke(hasPremium: Boolean): Boolean =
        if (hasPremium) false else useCase.isUnlocked()
}
