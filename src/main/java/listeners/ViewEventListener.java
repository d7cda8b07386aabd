/*
 * Callbacks for a view attaching, a view detaching, and an Event arriving.
 */
package listeners;

import android.view.View;

import uievents.Event;

public interface ViewEventListener {
	void onViewAttached(View view);
	void onEvent(Event event);
	void onViewDetached(View view);
}
