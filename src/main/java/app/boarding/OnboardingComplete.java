package app.boarding;

/**
 * OnboardingComplete is the event fired when user completes onboarding sequence.
 */
public final class OnboardingComplete extends BoardingEvent {
  public static final OnboardingComplete instance = new OnboardingComplete();

  /**
   * Private, so instance is the only OnboardingComplete that exists.
   */
  private OnboardingComplete(){
    super(null);
  }
}
