package billing;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Purchaser {

    /**
     * Two overloads take the same outcome either as two functions or as one callback object.
     */
    void init(Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    void init(StoreInitCallback initCallback);

    void purchase(
        IaProduct product,
        PurchaseCallback callback,
        String placement,
        Map<String, String> params
    );

    /**
     * Both consume outcomes receive the product, and on failure also the cause.
     */
    void consume(
        IaProduct product,
        Function1<? super IaProduct, Unit> onSuccess,
        Function2<? super IaProduct, ? super Throwable, Unit> onError
    );
}
