/*
 * Presenter contract for the more-apps screen: view attachment, readiness, opening links and apps,
 * and icon clicks.
 */
package moreapps.mvp;

public interface MoreAppsPresenter {
    void openLink(String url);

    boolean isReady();

    void attachView(MoreAppsView view);

    void detachView();

    void setView(MoreAppsView view);

    void onIconClicked(int index);

    void openApp(final int index);
}
