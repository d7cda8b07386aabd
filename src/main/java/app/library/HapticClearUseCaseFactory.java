/*
 * Creates a new HapticClearUseCase on each get(), passing it the HapticFeedback resolved from the
 * injected provider at call time.
 */
package app.library;

import app.notifications.HapticFeedback;
import dagger.internal.Factory;

public final class HapticClearUseCaseFactory implements Factory {
   private final javax.inject.Provider<HapticFeedback> hapticFeedbackProvider;

   public HapticClearUseCaseFactory(javax.inject.Provider<HapticFeedback> hapticFeedbackProvider) {
      this.hapticFeedbackProvider = hapticFeedbackProvider;
   }

   @Override
   public Object get() {
      return new HapticClearUseCase(hapticFeedbackProvider.get());
   }
}
