package app.repository;

import com.dradario.piano.domain.exception.Failure;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

import data.BaseRepository;
import app.either.Either;
import instrument.model.Instrument;
import instrument.model.UnlockCondition;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ResourceStore extends BaseRepository {

    /**
     * getResource and openResource both yield an InputStream keyed by a resource name.
     */
    public Object getResource(String name, Continuation<? super Either<? extends Failure, ? extends InputStream>> $completion);

    /**
     * Paged query; its type limits the result to instruments with an Unavailable unlock condition.
     */
    public Object getUnavailableResources(int page, Continuation<? super Either<? extends Failure, ? extends List<Instrument<UnlockCondition.Unavailable>>>> $completion);

    /**
     * Returns StarsUnlock instruments rather than strings.
     */
    public Object getResourceNames(Continuation<? super Either<? extends Failure, ? extends List<Instrument<UnlockCondition.StarsUnlock>>>> $completion);

    public Object openResource(String resourceName, Continuation<? super Either<? extends Failure, ? extends InputStream>> $completion);

    public Object getDefaultResource(Continuation<? super Either<? extends Failure, ? extends Instrument<?>>> $completion);

    public Object getResourcesById(Set<Integer> ids, Continuation<? super Either<? extends Failure, ? extends List<? extends Instrument<?>>>> $completion);

    public Object getResourceIds(Continuation<? super Either<? extends Failure, ? extends Set<Integer>>> $completion);

    /**
     * Sets one isEnabled value for every id in the set in a single call.
     */
    public Object setResourceEnabled(Set<Integer> ids, boolean isEnabled, Continuation<? super Either<? extends Failure, Unit>> $completion);

    /**
     * Looks up by position, whereas getResourcesById and getResourcePage look up by id.
     */
    public Object getResourceAt(int position, Continuation<? super Either<? extends Failure, ? extends Instrument<?>>> $completion);

    public Object getResourcePage(Set<Integer> ids, int page, Continuation<? super Either<? extends Failure, ? extends List<? extends Instrument<?>>>> $completion);

    /**
     * Resolves to a single Instrument for a lesson id, not to a number.
     */
    public Object getResourceCount(int lessonId, Continuation<? super Either<? extends Failure, ? extends Instrument<?>>> $completion);
}
