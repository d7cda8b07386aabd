/*
 * View contract that shows onboarding task items and switches the displayed page.
 */
package onboarding2;

import java.util.List;

import app.mvp2.View2;

public interface TaskListView extends View2 {
    void showItems(List<OnBoardingTaskListItem> items);

    void setPage(int page);
}
