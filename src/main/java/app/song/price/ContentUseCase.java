/*
 * An abstract use case that turns content into an integer through the dispatcher. It then hands
 * that Either result to flatMapSuspending, together with a SongPriceLoader bound to this instance
 * and the same content. Both run and execute follow this same pipeline. The static accessors
 * expose the progress use case and the stars use case to callers that hold only the instance.
 */
package app.song.price;

import com.dradario.piano.domain.exception.Failure;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.billing6.ProductInfo;
import app.either.Either;
import app.feed.IncreaseStarsUseCase;
import app.flow.pipeline.EitherKt;
import app.preferences2.BaseUseCase2;
import app.preferences2.Executable;

public abstract class ContentUseCase<ContentT extends ProductInfo> extends BaseUseCase2<ContentT, Unit> {

    /**
     * Maps the content item to an Integer result, wrapped in an Either.
     */
    private final Executable<ContentT, Integer> dispatcher;
    private final BaseUseCase2<Integer, Unit> onProgress;
    private final IncreaseStarsUseCase config;

    public ContentUseCase(Executable<ContentT, Integer> dispatcher, BaseUseCase2<Integer, Unit> onProgress, IncreaseStarsUseCase config) {
        this.dispatcher = dispatcher;
        this.onProgress = onProgress;
        this.config = config;
    }

    /**
     * These static accessors take a raw ContentUseCase, so they accept any subclass without
     * knowing its content type.
     */
    public static final IncreaseStarsUseCase getConfig(ContentUseCase contentUseCase) {
        return contentUseCase.config;
    }

    public static final BaseUseCase2<Integer, Unit> getProgressCallback(ContentUseCase contentUseCase) {
        return contentUseCase.onProgress;
    }

    @Override
    public Object run(ContentT obj, Continuation<? super Either<? extends Failure, ? extends Unit>> continuation) {
        ProductInfo product = (ProductInfo) obj;
        // The dispatcher call finishes before the loader is built. The loader and the continuation
        // then go to flatMapSuspending together.
        return EitherKt.flatMapSuspending(
                dispatcher.execute(obj),
                new SongPriceLoader((ContentUseCase<ProductInfo>) (ContentUseCase) this, product),
                continuation
        );
    }

    /**
     * Does the same work as run, but passes the param straight to the loader without first casting
     * it to ProductInfo. The double cast through the raw type is unchecked and changes nothing at
     * run time.
     */
    public Object execute(ContentT param, Continuation continuation) {
        return EitherKt.flatMapSuspending(dispatcher.execute(param),
                new SongPriceLoader((ContentUseCase<ProductInfo>) (ContentUseCase) this, param), continuation);
    }
}
