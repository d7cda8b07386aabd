/*
 * The int kind and the two untyped slots take different meanings depending on the constructor. The
 * first constructor's resolver and repository are for then; the second constructor's dispatcher
 * and request are for execute. Calling the method that does not match the constructor fails with a
 * ClassCastException.
 */
package app.factory;

import app.progress.GameProgressRepository;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import dispatch.Dispatcher;

import request.DispatchRequest;

import work.WorkRunner;

// Serves either as a task continuation for conflict resolution or as a dispatch work item,
// depending on the constructor used.
public final class DeferredAction implements WorkRunner.Work, Continuation {

    public DeferredAction(int kind, GoogleGameProgressResolver resolver, GameProgressRepository repository) {
        this.kind = kind;
        this.target = resolver;
        this.payload = repository;
    }

    public DeferredAction(Dispatcher dispatcher, DispatchRequest request, int kind) {
        this.target = dispatcher;
        this.payload = request;
        this.kind = kind;
    }

    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public Object execute() {
        // Passes the stored kind through unchanged and returns null as the work result.
        Dispatcher.dispatch((Dispatcher) target, (DispatchRequest) payload, kind);
        return null;
    }

    @Override
    public Object then(Task task) throws Exception {
        // Gives the completed task to the resolver's retryResolveConflict with the same kind and
        // repository.
        return ((GoogleGameProgressResolver) target).retryResolveConflict(kind, (GameProgressRepository) payload, task);}
}
