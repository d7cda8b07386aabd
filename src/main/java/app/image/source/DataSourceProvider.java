package app.image.source;

import analytics11.EventLogger;

/**
 * Exposes an EventLogger through getSource. It fixes no creation or sharing rule.
 */
public interface DataSourceProvider {

    EventLogger getSource();
}
