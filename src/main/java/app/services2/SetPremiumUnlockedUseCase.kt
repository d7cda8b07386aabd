/*
 * Receives changes to the premium-unlocked state as a BooleanCallback and stores each new value
 * through CommonPreferencesPremiumStateUpdater.
 */
package app.services2

import app.callback2.BooleanCallback
import app.providers.CommonPreferencesPremiumStateUpdater
import app.screens2.DispatchedLifecycleHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetPremiumUnlockedUseCase(
    private val setUserHasUnlockedPremium: CommonPreferencesPremiumStateUpdater
) : DispatchedLifecycleHandler(Dispatchers.Main),
    BooleanCallback {

    override fun onChanged(unlocked: Boolean) {
        // onChanged returns at once, and the update runs in a coroutine launched from the
        // handler's own scope, which was built with Dispatchers.Main.
        launch { setUserHasUnlockedPremium.updatePremium(unlocked) }
    }
}
