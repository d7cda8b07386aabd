/*
 * Dagger factory that builds a fresh HapticFeedbackUseCase per get(), fetching its HapticFeedback
 * dependency only when called; returned as Object.
 */
package app.library;

import app.notifications.HapticFeedback;
import dagger.internal.Factory;

public final class HapticFeedbackUseCaseFactory implements Factory {
   private final javax.inject.Provider<HapticFeedback> hapticFeedbackProvider;

   public HapticFeedbackUseCaseFactory(javax.inject.Provider<HapticFeedback> hapticFeedbackProvider) {
      this.hapticFeedbackProvider = hapticFeedbackProvider;
   }

   @Override
   public Object get() {
      return new HapticFeedbackUseCase(hapticFeedbackProvider.get());
   }
}
