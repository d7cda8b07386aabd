package app.library;

import app.notifications.HapticFeedback;
import purchase.Factory;

/**
 * Builds a new HapticFeedbackUseCase per get(), resolving the haptic feedback only at that moment.
 */
public final class HapticFeedbackUseCaseFactory implements Factory {
   private final inject.Provider<HapticFeedback> hapticFeedbackProvider;

   public HapticFeedbackUseCaseFactory(inject.Provider<HapticFeedback> hapticFeedbackProvider) {
      this.hapticFeedbackProvider = hapticFeedbackProvider;
   }

   @Override
   public Object get() {
      return new HapticFeedbackUseCase(hapticFeedbackProvider.get());
   }
}
