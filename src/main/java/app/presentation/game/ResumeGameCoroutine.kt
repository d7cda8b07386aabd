/*
 * Asks loadInterstitialUseCase to load an ad for gameSource.
 */
package app.presentation.game

internal suspend fun GamePresenter.resumeGame() {
        loadInterstitialUseCase.loadAdvt(gameSource)    
    }
