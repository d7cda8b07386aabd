// Stand-in for the Google Play Billing library (com.android.billingclient): the Play Console's product list, read from a data file.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The products that the store sells, with their prices and periods, as listed in
 * stubs/billing/products.json (read from the project folder, the working directory of a run).
 * A product is found by its id and type; where the file is missing, the store sells nothing.
 */
final class ProductCatalog {
    static final File FILE = new File("stubs/billing/products.json");

    private ProductCatalog() {
    }

    /**
     * The library gets product details from the Play Store and reports failures as response codes;
     * here they come from this file, with null for a missing file or no match, and an
     * IllegalStateException for an unreadable or malformed file.
     */
    static ProductDetails find(String productId, String productType) {
        try {
            if (!FILE.isFile()) {
                return null;
            }
            JSONArray products = new JSONArray(new String(Files.readAllBytes(FILE.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (product.getString("productId").equals(productId) && product.getString("type").equals(productType)) {
                    return details(product);
                }
            }
            return null;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("can't read " + FILE, e);
        }
    }

    private static ProductDetails details(JSONObject product) throws JSONException {
        String type = product.getString("type");
        ProductDetails.OneTimePurchaseOfferDetails oneTime = null;
        List<ProductDetails.SubscriptionOfferDetails> offers = null;
        if (BillingClient.ProductType.INAPP.equals(type)) {
            JSONObject price = product.getJSONObject("price");
            oneTime = new ProductDetails.OneTimePurchaseOfferDetails(
                    price.getString("formattedPrice"), price.getLong("priceAmountMicros"), price.getString("priceCurrencyCode"));
        } else {
            offers = new ArrayList<>();
            JSONArray offerList = product.getJSONArray("offers");
            for (int i = 0; i < offerList.length(); i++) {
                JSONObject offer = offerList.getJSONObject(i);
                List<ProductDetails.PricingPhase> phases = new ArrayList<>();
                JSONArray phaseList = offer.getJSONArray("phases");
                for (int j = 0; j < phaseList.length(); j++) {
                    JSONObject phase = phaseList.getJSONObject(j);
                    phases.add(new ProductDetails.PricingPhase(phase.getString("formattedPrice"), phase.getLong("priceAmountMicros"),
                            phase.getString("priceCurrencyCode"), phase.getString("billingPeriod")));
                }
                List<String> tags = new ArrayList<>();
                JSONArray tagList = offer.getJSONArray("offerTags");
                for (int j = 0; j < tagList.length(); j++) {
                    tags.add(tagList.getString(j));
                }
                offers.add(new ProductDetails.SubscriptionOfferDetails(
                        offer.getString("offerToken"), Collections.unmodifiableList(tags), new ProductDetails.PricingPhases(phases)));
            }
        }
        return new ProductDetails(product.getString("productId"), type, product.getString("name"),
                product.getString("description"), oneTime, offers);
    }
}
