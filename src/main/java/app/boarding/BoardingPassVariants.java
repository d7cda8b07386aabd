/*
 * Keeps two prebuilt boarding-pass events, one built with true and one with false, and picks
 * between them.
 */
package app.boarding;

import androidx.annotation.NonNull;

public final class BoardingPassVariants {
  @NonNull
  private static final BoardingPassEvent boardingPass
      = new BoardingPassEvent("onboarding_boarding_pass", true);
  @NonNull
  private static final BoardingPassEvent freeBoardingPass
      = new BoardingPassEvent("onboarding_boarding_pass_free",  false);


  @NonNull
  public static final BoardingEvent select(boolean showTrial) {
    // Returns the shared instance, not a new one; true selects the trial event, false the free
    // one.
    return showTrial ? boardingPass : freeBoardingPass;
  }

  @NonNull
  public static final BoardingPassEvent getBoardingPass() {
    return boardingPass;
  }

  @NonNull
  public static final BoardingPassEvent getFreeBoardingPass() {
    return freeBoardingPass;
  }
}
