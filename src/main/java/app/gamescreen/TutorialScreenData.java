/*
 * Wraps an onboarding event as tutorial screen data, passing it to the base class and keeping its
 * own reference for getSource, equality, hashing and the string form.
 */
package app.gamescreen;

import analytics.event2.AnalyticsEvent;
import analytics.event2.OnboardingEvent;

public final class TutorialScreenData extends TutorialScreenDataBase {

    private final OnboardingEvent source;

    public TutorialScreenData(final OnboardingEvent source) {
        super(source);
        this.source = source;
    }

    @Override
	public AnalyticsEvent getSource() {
        return this.source;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this != obj) {
            if (obj instanceof TutorialScreenData) {
                final TutorialScreenData other = (TutorialScreenData) obj;
                // Equality compares the held events by identity, so two wrappers are equal only
                // when they hold the very same event object.
                return this.source == other.source;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.source.hashCode();
    }

    @Override
    public String toString() {
        return "TutorialScreenData(source=" + this.source + ')';
    }
}
