/*
 * Opens a LanviTec destination app, given the source app and promo source.
 */
package com.dradario.promo.lanvitec;

public interface LanviTecNavigator {

    void openLanviTec(LanviTecApp destination,
                        LanviTecApp source,
                        PromoSource promoSource);
}
