package app.progress;

import com.dradario.data.entity.gameprogress.GameProgressEntity;

import app.preferences.StringPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Entities go through serialize and deserialize as strings, and merge combines a local copy with a
 * remote one.
 */
public interface GameProgressRepository<T extends GameProgressEntity> extends StringPreferences {

    String serialize(final T entity);

    T deserialize(final String entity);

    T merge(final T localEntity, final T remoteEntity);

    String getSaveKey();

    /**
     * Suspending call seen from Java: the result arrives through the continuation.
     */
    Object save(
            T entity,
            Continuation<? super Unit> continuation
    );

    Object update(
            T entity,
            Continuation<? super Unit> continuation
    );

    Object load(
            Continuation<? super T> continuation
    );
}
