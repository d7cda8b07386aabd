/*
 * Answers whether a feature is enabled without waiting on its deferred source. isFeatureEnabled
 * reads the Deferred only once it has completed, then takes the feature out of the Either through
 * getOrNull and reads its flag. If the source is unset, still pending, or yields no feature, null
 * is handed to orTrue, which decides the returned boolean.
 */
package analytics4;

import app.either.Either;
import app.flow.pipeline.EitherKt;
import app.flowutil.CommonValuesKt;
import com.dradario.piano.data.feature.CommonAmplitudeFeature;
import com.dradario.piano.domain.exception.Failure;

import kotlinx.coroutines.Deferred;

public final class FeatureHolder {
    private Deferred<? extends Either<? extends Failure, CommonAmplitudeFeature>> featureSource;

    public final void setFeature(Deferred<? extends Either<? extends Failure, CommonAmplitudeFeature>> feature) {
        this.featureSource = feature;
    }

    public final boolean isFeatureEnabled() {
        Deferred deferred = this.featureSource;
        Boolean enabled;
        if (deferred != null) {
            Object completed;
            // Checking isCompleted first keeps the call non-blocking, because getCompleted throws
            // on a Deferred that has not finished.
            if (deferred.isCompleted()) {
                Either result = (Either)deferred.getCompleted();
                completed = result;
            } else {
                completed = null;
            }

            Either either = (Either)completed;
            if (either != null) {
                CommonAmplitudeFeature feature = (CommonAmplitudeFeature) EitherKt.getOrNull(either);
                if (feature != null) {
                    enabled = feature.isEnabled();
                } else {
                    enabled = null;
                }
            } else {
                enabled = null;
            }
        } else {
            enabled = null;
        }

        // A null here covers three cases: no source set, the source still pending, or no feature
        // value.
        return CommonValuesKt.orTrue(enabled);
    }
}
