/*
 * RxJava consumer that, for each emitted Activity, sets up the owner's interceptor for an
 * interstitial promo and then marks the promo finished, logging any runtime failure with the
 * promo's campaign name.
 */
package promo.controller2;

import android.app.Activity;

import app.promo3.InterstitialPromo;
import io.reactivex.functions.Consumer;

final class CacheInterstitialAction<T> implements Consumer {

    final InterstitialPromo promo;

    final PromoControllerImpl owner;

    @Override
    public void accept(Object object) {
        // The cast runs outside the try, so a non-Activity item throws ClassCastException instead
        // of being logged.
        final Activity activity = (Activity) object;
        try {
            owner.setupInterceptor(promo);
            // Runs only if setupInterceptor did not throw.
            promo.onFinished();
        } catch (RuntimeException ex) {
            owner.logError(
                "Failed to cache interstitial promo with name '" + promo.getCampaignName() + "'.",
                ex
            );
        }
    }

    CacheInterstitialAction(final PromoControllerImpl owner, final InterstitialPromo promo) {
        this.owner = owner;
        this.promo = promo;
    }
}
