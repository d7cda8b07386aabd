/*
 * RxJava consumer that clears the owner's current promo on every activity event it receives,
 * whatever the event is.
 */
package promo.controller2;

import app.lifecycle2.ActivityEvent;
import io.reactivex.functions.Consumer;

final class ReleaseAction<T> implements Consumer {

    final PromoControllerImpl owner;

    @Override
    public void accept(Object object) {
        // The cast only checks the type, so a non-ActivityEvent item throws ClassCastException.
        final ActivityEvent evt = (ActivityEvent) object;
        owner.clearCurrentPromo();
    }

    ReleaseAction(final PromoControllerImpl owner) {
        this.owner = owner;
    }
}
