/*
 * Dagger factory that builds a new StarsCountUseCase on each get(), fed by the CounterSettings its
 * provider returns.
 */
package app.feed;

import app.settings3.CounterSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureDProvider implements Factory {

  private final Provider<CounterSettings> delegate ;

  @Override
  public Object get(){
    CounterSettings  o = delegate.get();
    return new StarsCountUseCase(o);
  }

  public FeatureDProvider (Provider<CounterSettings> delegate) {
    this.delegate = delegate;
  }
}
