/*
 * Returns a new HapticTapUseCase on every get(), wired with the HapticFeedback its provider
 * supplies at that call.
 */
package app.library;

import app.notifications.HapticFeedback;
import dagger.internal.Factory;

public final class HapticTapUseCaseFactory implements Factory {
   private final javax.inject.Provider<HapticFeedback> hapticFeedbackProvider;

   public HapticTapUseCaseFactory(javax.inject.Provider<HapticFeedback> hapticFeedbackProvider) {
      this.hapticFeedbackProvider = hapticFeedbackProvider;
   }

   @Override
   public Object get() {
      return new HapticTapUseCase(hapticFeedbackProvider.get());
   }
}
