/*
 * Dagger factory that creates a new FeatureGameFailUseCase on every get(), handing it the
 * TierStore from its provider.
 */
package app.inject3;

import app.repository.TierStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterProvider implements Factory {

  private final Provider<TierStore> delegate;

  @Override
  public Object get(){
    TierStore o = delegate.get();
    return new  FeatureGameFailUseCase(o);
  }

  public PresenterProvider(Provider<TierStore> delegate) {
    this.delegate = delegate;
  }
}
