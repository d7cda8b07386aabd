/*
 * Dagger factory whose get() builds a new IncreaseStarsHolderUseCase around the CounterSettings
 * from its provider; FeatureBProvider accepts a provider of this type.
 */
package app.feed;

import app.settings3.CounterSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureHProvider  implements Factory {

  private final Provider<CounterSettings>  delegate ;
  @Override
  public Object get(){
    CounterSettings o = delegate.get();
    return new IncreaseStarsHolderUseCase(o);
  }

  public FeatureHProvider(Provider<CounterSettings> delegate) {
    this.delegate = delegate;
  }
}
