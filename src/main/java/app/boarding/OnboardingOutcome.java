/*
 * A boarding event carrying an enabled flag, which the no-argument constructor leaves false.
 */
package app.boarding;

public final class OnboardingOutcome extends BoardingEvent {

  private final boolean enabled;

  public OnboardingOutcome() {
    super(null);
    this.enabled = false;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public OnboardingOutcome(boolean enabled){
    super(null);
    this.enabled = enabled;
  }

}
