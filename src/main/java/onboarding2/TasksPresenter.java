package onboarding2;

import pagepresenter.OnBoardingPagePresenter;

/**
 * Onboarding page presenter bound to a TaskListView.
 */
public interface TasksPresenter extends OnBoardingPagePresenter<TaskListView> {

    /** Moves the task list to its page. */
    void resetPage();
}
