package app.integration;

import android.app.Activity;

import app.providers.HasPremium;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each call resolves the activity, then the premium status, and builds a new
 * PremiumDialogLauncher. The launcher is bound to whichever Activity the provider returns at that
 * time.
 */
public final class ActivityNavigatorFactory implements DependencyFactory {
    private final DependencyProvider<Activity> activityProvider;
    private final DependencyProvider<HasPremium> navigatorProvider;

    public ActivityNavigatorFactory(DependencyProvider<Activity> provider, DependencyProvider<HasPremium> hasPremiumProvider) {
        this.activityProvider = provider;
        this.navigatorProvider = hasPremiumProvider;
    }

    @Override
    public Object get() {
        Activity activity = this.activityProvider.get();
        HasPremium hasPremium = navigatorProvider.get();
        PremiumDialogLauncher premiumDialogLauncher = new PremiumDialogLauncher(activity, hasPremium);
        return premiumDialogLauncher;
    }
}
