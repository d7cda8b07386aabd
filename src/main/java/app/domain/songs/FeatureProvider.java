package app.domain.songs;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlinx.coroutines.Deferred;
import app.promo.config.KeyProvider;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

/**
 * observeFeature hands back a Deferred at once, while getFeature suspends until the feature for
 * that KClass resolves or fails.
 */
public interface FeatureProvider {

    <FeatureT extends KeyProvider> Deferred<Either<Failure, FeatureT>> observeFeature(KClass<FeatureT> kClass);

    <FeatureT extends KeyProvider> Object getFeature(KClass<FeatureT> kClass, Continuation<? super Either<? extends Failure, ? extends FeatureT>> continuation);

}
