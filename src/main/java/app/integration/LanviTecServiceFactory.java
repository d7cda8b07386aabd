/*
 * Wires a LanviTecLauncher from the Application and a LanviTecNavigator that two providers supply.
 * Neither dependency nor the launcher is cached, so each request yields a distinct launcher.
 */
package app.integration;

import android.app.Application;

import com.dradario.promo.lanvitec.LanviTecNavigator;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() resolves the application and then the navigator, and builds a new LanviTecLauncher
 * from both.
 */
public final class LanviTecServiceFactory implements Factory {
    private final Provider<Application> applicationProvider;
    private final Provider<LanviTecNavigator> lanviTecProvider;


    /**
     * Only stores the providers; nothing is resolved until get() runs.
     */
    public LanviTecServiceFactory(Provider<Application> provider, Provider<LanviTecNavigator> provider2) {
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
