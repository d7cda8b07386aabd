package app.repository;

import app.source.BooleanSource;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend functions: each returns its value or COROUTINE_SUSPENDED, and resumes the
 * continuation later.
 */
public interface SettingsStore extends BooleanSource {

    public Object getVersion(Continuation<? super String> $completion);

    public Object getLaunchCount(Continuation<? super Integer> $completion);

    public Object getSessionCount(Continuation<? super Integer> $completion);

    public Object getCalibration(Continuation<? super Integer> $completion);
}
