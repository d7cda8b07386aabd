package promo.controller2;

import app.lifecycle2.ActivityEvent;

final class ReleaseAction<T> implements xy.e_2 {

    final PromoControllerImpl owner;

    @Override
    public void accept(Object object) {
        // A non-ActivityEvent argument throws ClassCastException before the current promo is
        // cleared.
        final ActivityEvent evt = (ActivityEvent) object;
        PromoControllerImpl.clearCurrentPromo(owner);
    }

    ReleaseAction(final PromoControllerImpl owner) {
        this.owner = owner;
    }
}
