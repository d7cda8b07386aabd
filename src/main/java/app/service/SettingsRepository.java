package app.service;

import app.either.Either;

import com.dradario.piano.domain.exception.Failure;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Key-based storage. Some methods return an Either directly, while others take a Continuation and
 * are called as suspending functions.
 */
public interface SettingsRepository {
    long getLongValue(String key);

    /**
     * Saves asynchronously. The result arrives through the continuation as Either Failure or Unit.
     */
    Object saveLongValue(String key, long value, Continuation<? super Either<? extends Failure, Unit>> continuation);

    long getCounter(String key);

    Either<Failure, Unit> setValue(String key);

    Either<Failure, Unit> removeValue(String key);

    Object saveValue(String key, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Either<Failure, Unit> setName(String key);

    Either<Failure, Unit> resetValue(String key);

    Object deleteValue(String key, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Either<Failure, Unit> clearAll();
}
