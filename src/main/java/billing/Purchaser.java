/*
 * Refreshes purchases with success and error callbacks, and starts buying a product, reporting to
 * a PurchaseCallback along with a placement and extra parameters.
 */
package billing;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface Purchaser {

    void refreshPurchases(Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    void purchase(
        IaProduct product,
        PurchaseCallback callback,
        String placement,
        Map<String, String> params
    );
}
