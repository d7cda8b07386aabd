package app.integration;

import android.app.Application;

import com.dradario.promo.lanvitec.LanviTecNavigator;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() resolves the application and then the navigator, and builds a new LanviTecLauncher
 * from both.
 */
public final class LanviTecServiceFactory implements DependencyFactory {
    private final DependencyProvider<Application> applicationProvider;
    private final DependencyProvider<LanviTecNavigator> lanviTecProvider;


    public LanviTecServiceFactory(DependencyProvider<Application> provider, DependencyProvider<LanviTecNavigator> provider2) {
        this.applicationProvider = provider;
        this.lanviTecProvider = provider2;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        LanviTecNavigator lanviTecNavigator = this.lanviTecProvider.get();
        return new LanviTecLauncher(application, lanviTecNavigator);
    }
}
