/*
 * Declares ad lifecycle callbacks on top of an event sink, and each one receives the ad unit or id
 * and a string parameter map. Most callbacks also receive the purchase product involved.
 */
package app.analytics.purchase;

import java.util.List;
import java.util.Map;

import analytics6.EventSink;

public interface MediationListener extends EventSink {

    void onAdClicked(PurchaseProduct product, String adUnit, Map<String, String> params);

    void onAdFailed(PurchaseProduct product, String adUnit, Map<String, String> params);

    void onAdDisplayed(PurchaseProduct product, String adUnit, Map<String, String> params);

    void onAdDestroyed();

    void onAdHidden(PurchaseProduct product, String adUnit, Map<String, String> params);

    /**
     * This is the only callback that takes a list of strings in place of a single product.
     */
    void onAdsLoaded(
            List<String> skuDetails,
            String adUnit,
            Map<String, String> params
    );

    void onAdExpanded(
            PurchaseProduct product,
            String adId,
            Map<String, String> params
    );

    /**
     * Besides the product, id and parameters, this callback also carries an error message.
     */
    void onAdError(
            PurchaseProduct skuDetails,
            String adId,
            String errorMessage,
            Map<String, String> params
    );
}
