/*
 * Receives promo config events and screen changes with an int subscription level.
 */
package app.promo.config;

public interface ScreenListener {

    void onEvent( final PromoConfig promoConfig);
    void onScreenChanged(int subscriptionLevel);
}
