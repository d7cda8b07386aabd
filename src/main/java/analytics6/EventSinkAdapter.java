/*
 * Abstract base for event sinks that adds no members, so subclasses implement every sink method.
 */
package analytics6;

public abstract class EventSinkAdapter implements EventSink {
}
