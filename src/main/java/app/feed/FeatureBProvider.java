/*
 * Dagger factory: each get() pulls an IncreaseStarsHolderUseCase from its provider and wraps it in
 * a fresh IncreaseStarsUseCase.
 */
package app.feed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureBProvider implements Factory {

  private final Provider<IncreaseStarsHolderUseCase>  delegate;

  @Override
  public Object get(){
    IncreaseStarsHolderUseCase  o = delegate.get();
    return new IncreaseStarsUseCase(o);
  }

  public FeatureBProvider(Provider<IncreaseStarsHolderUseCase> delegate) {
    this.delegate = delegate;
  }
}
