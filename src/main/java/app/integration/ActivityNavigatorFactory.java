/*
 * Builds a new PremiumDialogLauncher on each get() from the current Activity and a HasPremium
 * value. The Activity provider is resolved first and the HasPremium provider second, and neither
 * input nor result is cached.
 */
package app.integration;

import android.app.Activity;

import app.providers.HasPremium;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityNavigatorFactory implements Factory {
    private final Provider<Activity> activityProvider;
    /**
     * Supplies the HasPremium value passed as the launcher's second argument.
     */
    private final Provider<HasPremium> navigatorProvider;

    public ActivityNavigatorFactory(Provider<Activity> provider, Provider<HasPremium> hasPremiumProvider) {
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
