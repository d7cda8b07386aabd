/*
 * Declares logging of a named event with string parameters, and of a single property.
 */
package app.analytics9;

import java.util.Map;

public interface EventLogger {
  void logEvent(String event, Map<String,String> params);
  void logProperty(String property);
}
