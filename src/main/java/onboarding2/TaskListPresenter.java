/*
 * Presenter for the onboarding task list that launches a LoadTasksCoroutine every time a view
 * attaches. The static access methods let that coroutine reach the private repository, the router
 * and the attached view, and reset the page. Back presses do nothing here.
 */
package onboarding2;

import presenters.BasePresenter;
import tasks.TaskRunner;

public final class TaskListPresenter extends BasePresenter<TaskListView> implements TasksPresenter {
    public TaskListPresenter(TaskRunner repository, TaskListRouter router) {
        this.repository = repository;
        this.router = router;
    }

    private final TaskRunner repository;
    private final TaskListRouter router;

    TaskRunner getRepository() {
        return repository;
    }

    TaskListRouter getRouter() {
        return router;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void attachView(TaskListView view) {
        super.attachView(view);
        // This runs after super.attachView, so the coroutine can already find the view through
        // getAttachedView.
        new LoadTasksCoroutine(this).launch();
    }

    public static final TaskRunner access$getRepository$p(TaskListPresenter $this) {
        return $this.repository;
    }

    public static final TaskListRouter access$getRouter$p(TaskListPresenter $this) {
        return $this.router;
    }

    public static final TaskListView access$getView$p(TaskListPresenter $this) {
        return (TaskListView)$this.getAttachedView();
    }

    public static final void access$resetPage(TaskListPresenter $this) {
        TaskListView view = (TaskListView)$this.getAttachedView();
        if (view != null) {
            // Both reset paths set page 4 and do nothing when no view is attached.
            view.setPage(4);
        }
    }

    @Override
    public void resetPage() {
        TaskListView view = (TaskListView)this.getAttachedView();
        if (view != null) {
            view.setPage(4);
        }

    }
}
