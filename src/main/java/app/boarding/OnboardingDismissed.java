/*
 * A boarding event with no payload; unlike OnboardingComplete, each construction makes a new
 * instance.
 */
package app.boarding;

public final class OnboardingDismissed extends BoardingEvent {
  public OnboardingDismissed(){
    super(null);
  }
}
