package app.promo.model;

import promo.config.PromoConfig;

/**
 * Promo config with a cache limit and a pre-cache step size.
 */
public interface PromoCacheConfig extends PromoConfig {
    int getCacheLimit();

    int getPreCacheStep();
}
