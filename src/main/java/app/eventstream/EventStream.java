/*
 * Holds one MenuHolderImpl of Event per instance: producers send into it as a SendChannel via
 * observer, and consumers get the channel from its asChannel via observable.
 */
package app.eventstream;

import app.stream.ContentSyncChannel;
import kotlinx.coroutines.channels.SendChannel;
import app.stream.MenuHolderImpl;

public final class EventStream {

    private final MenuHolderImpl<Event> subject = new MenuHolderImpl<>();

    public final ContentSyncChannel<Event> observable() {
        return subject.asChannel();
    }

    public final SendChannel<Event> observer() {
        return subject;
    }
}
