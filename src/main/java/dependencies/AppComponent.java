/*
 * Component contract exposing a launch count, an analytics tracker and banner loaders on top of
 * the app dependencies provider.
 */
package dependencies;

import app.banner.AssetLoader;
import app.banner.ImageLoader;

import app.config5.AppDependenciesProvider;
import analytics.AnalyticsTracker;

public interface AppComponent extends AppDependenciesProvider {

    int getLaunchCount();

    AnalyticsTracker getTracker();

    AssetLoader getViewModelFactory();

    ImageLoader getDialogHelper();
}
