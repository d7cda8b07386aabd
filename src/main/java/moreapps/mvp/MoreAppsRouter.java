/*
 * Router contract for more apps: checks installs, opens URLs or store pages, tracks clicks by
 * category, package and position.
 */
package moreapps.mvp;

import com.dradario.moreapps.model.entity.MoreAppsFeature;

public interface MoreAppsRouter {

    boolean isInstalled(final String appPackage);

    void openUrl(final String appUrl);

    void openStore(final String appPackage);

    void trackClick(final String category, final String appPackage, final int position);

    MoreAppsFeature getFeature();
}
