/*
 * Dagger factory that builds a new ReadGameFinishedState on every get call, from the
 * UserPreferences its provider returns at that moment.
 */
package app.gameflow;

import app.settings3.UserPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WrapperFactory implements Factory<ReadGameFinishedState> {
    private final Provider<UserPreferences> provider;
    
    public WrapperFactory(Provider<UserPreferences> provider) {
        this.provider = provider;
    }
    @Override 
    public ReadGameFinishedState get() {
        UserPreferences userPreferences = provider.get();
        return new ReadGameFinishedState(userPreferences);
    }
}
