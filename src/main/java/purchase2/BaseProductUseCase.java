package purchase2;

import app.either.Either;

import app.preferences2.BaseUseCase;

import com.dradario.piano.domain.exception.Failure;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract class BaseProductUseCase<PurchaseTypeT extends PurchaseType> extends BaseUseCase {
    /**
     * Subclasses map a purchase type to product ids or a Failure.
     */
    protected abstract Object resolveProductIds(PurchaseTypeT purchaseType, Continuation<? super Either<? extends Failure, ? extends List<String>>> continuation);

    @Override
    public Object run(Object purchaseType, Continuation continuation) {
        // Only the PurchaseType cast is checked; a wrong subtype goes unnoticed until it is used.
        return resolveProductIds((PurchaseTypeT) (PurchaseType) purchaseType, continuation);
    }
}
