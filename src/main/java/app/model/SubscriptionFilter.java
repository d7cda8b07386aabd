/*
 * Filter choice: with subscription, without subscription, or all.
 */
package app.model;

public enum SubscriptionFilter {
    WITH_SUBSCRIPTION,
    WITHOUT_SUBSCRIPTION,
    ALL
}
