/*
 * AndroidX ViewModel that keeps two presenters, a moreapps.mvp.MoreAppsPresenter and this
 * package's MoreAppsPresenter, across configuration changes. Both stay null until their setters
 * run.
 */
package app.moreapps;

import androidx.lifecycle.ViewModel;

public final class MoreAppsViewModel extends ViewModel {

    private moreapps.mvp.MoreAppsPresenter config;
    private MoreAppsPresenter launcher;

    public final moreapps.mvp.MoreAppsPresenter getConfig() {
        return this.config;
    }

    public final void setConfig(moreapps.mvp.MoreAppsPresenter config) {
        this.config = config;
    }

    public final MoreAppsPresenter getLauncher() {
        return this.launcher;
    }

    public final void setLauncher(MoreAppsPresenter launcher) {
        this.launcher = launcher;
    }
}
