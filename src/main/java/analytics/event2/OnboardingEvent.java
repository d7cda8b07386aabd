/*
 * Enumerates onboarding analytics events; getKey returns each constant's fixed key, so ON_BOARDING
 * reports as boarding.
 */
package analytics.event2;

public enum OnboardingEvent implements AnalyticsEvent {
    LAUNCH("launch"),
    ON_BOARDING("boarding");

    private final String value;

    OnboardingEvent(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return value;
    }
}
