/*
 * Declares a test of whether a named event with its parameters matches.
 */
package analytics6;

import java.util.Map;

public interface EventFilter {

    boolean matches(String eventName, Map<String, String> params);
}
