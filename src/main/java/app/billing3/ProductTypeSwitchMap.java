/*
 * Maps each product type's ordinal to a small integer code for switching over product types.
 */
package app.billing3;

import app.billing.BillingProduct;

public final class ProductTypeSwitchMap {
    /**
     * Sized to the enum, so any constant not assigned below keeps the default 0.
     */
    public static final int[] $SwitchMap$app$billing$BillingProduct$Type = new int[BillingProduct.Type.values().length];

    static {
        // NON_CONSUMABLE is 1, CONSUMABLE is 2 and SUBSCRIPTION is 3.
        $SwitchMap$app$billing$BillingProduct$Type[BillingProduct.Type.NON_CONSUMABLE.ordinal()] = 1;
        $SwitchMap$app$billing$BillingProduct$Type[BillingProduct.Type.CONSUMABLE.ordinal()] = 2;
        $SwitchMap$app$billing$BillingProduct$Type[BillingProduct.Type.SUBSCRIPTION.ordinal()] = 3;
    }
}
