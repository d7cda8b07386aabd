/*
 * Concrete final subclass of AbstractAnalyticsParamsMapper that adds no members and inherits all
 * of its behavior.
 */
package app.game.screens;

import analytics.event.AbstractAnalyticsParamsMapper;

public final class DefaultSessionHolder extends AbstractAnalyticsParamsMapper {
}
