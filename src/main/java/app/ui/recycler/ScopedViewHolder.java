/*
 * View holder that also serves as a coroutine scope on the main dispatcher, backed by a JobScope.
 * start creates the scope's job, stop cancels it, and getCoroutineContext delegates to the
 * JobScope.
 */
package app.ui.recycler;

import android.view.ViewGroup;

import app.common.JobScope;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public class ScopedViewHolder extends ItemViewHolder implements CoroutineScope {

    private final JobScope scope;

    public ScopedViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        scope = new JobScope(Dispatchers.getMain());
    }

    public void start() {
        scope.createJob();
    }

    public void stop() {
        scope.cancelJob();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
