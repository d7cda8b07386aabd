/*
 * View contract for the more-apps screen: messages, hiding the loading state, and scrolling to an
 * item.
 */
package moreapps.mvp;

public interface MoreAppsView {
    void showMessage(String message);

    void hideLoading();

    void scrollToItem(int index);
}
