/*
 * Builds its image loader and HTML banner loader once in the constructor from the supplied
 * dependencies, and each getter returns the same instance every time. The context and disk cache
 * both come from AppDependencies. That object is also returned unchanged by getAppDependencies.
 */
package dependencies;

import app.banner.AssetLoader;
import app.banner.GlideImageLoader;
import app.banner.HtmlBannerLoader;
import app.banner.ImageLoader;

import app.config5.AppDependencies;
import analytics.AnalyticsTracker;

public final class AppComponentImpl implements AppComponent {
    private final ImageLoader dialogHelper;
    private final AssetLoader viewModelFactory;
    private final AppDependencies appDependencies;
    private final int launchCount;
    private final AnalyticsTracker tracker;

    public AppComponentImpl(AppDependencies appDependenciesProvider){
        this.appDependencies = appDependenciesProvider;
        this.dialogHelper = new GlideImageLoader(appDependenciesProvider.getContext());
        this.viewModelFactory = new HtmlBannerLoader(appDependenciesProvider.getDiskCache(), appDependenciesProvider.getContext());
        // getLaunchCount returns this value, which is taken from getVersionCode once at
        // construction.
        this.launchCount = appDependenciesProvider.getVersionCode();
        // The tracker reference is captured once here, like the version code.
        this.tracker = appDependenciesProvider.getTracker();
    }

    @Override
    public int getLaunchCount() {
        return launchCount;
    }

    @Override
    public AnalyticsTracker getTracker() {
        return tracker;
    }

    @Override
    public AppDependencies getAppDependencies() {
        return appDependencies;
    }

    @Override
    public AssetLoader getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public ImageLoader getDialogHelper() {
        return dialogHelper;
    }
}
