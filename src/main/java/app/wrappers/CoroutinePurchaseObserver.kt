/*
 * Makes PurchaseObserver concrete by supplying its coroutine scope through delegation, so its
 * launch calls run there.
 */
package app.wrappers

import app.providers.PreferencesPremiumStateUpdater
import kotlinx.coroutines.CoroutineScope

class CoroutinePurchaseObserver(
    setUserHasPurchase: PreferencesPremiumStateUpdater
) : PurchaseObserver(setUserHasPurchase),
    CoroutineScope by androidx.media.a_2.e()
