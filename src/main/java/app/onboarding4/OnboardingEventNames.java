/*
 * Turns numeric onboarding type and button codes into analytics event name strings.
 */
package app.onboarding4;

public final class OnboardingEventNames {
    /**
     * 1 gives the regular name, 2 gives the game name, and any other value throws
     * NullPointerException via throw null.
     */
    public static String onboardingTypeName(int type) {
        if (type == 1) {
            return "regular_onboarding";
        }
        if (type == 2) {
            return "game_onboarding";
        }
        throw null;
    }

    /**
     * Same scheme as the type names: 1 and 2 are mapped, and other codes throw
     * NullPointerException.
     */
    public static String buttonEventName(int button) {
        if (button == 1) {
            return "play_button_clicked";
        }
        if (button == 2) {
            return "back_button_clicked";
        }
        throw null;
    }
}
