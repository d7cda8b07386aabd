package app.model;

import app.promo.PromoTemplate;

/**
 * A data holder that also exposes a PromoTemplate provider.
 */
public interface AdProvider extends DataHolder {
    PromoTemplate getProvider();
}
