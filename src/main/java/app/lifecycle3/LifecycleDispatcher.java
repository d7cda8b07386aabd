/*
 * Sends start, stop and destroy callbacks to a set of observers held as weak keys, so an observer
 * that nothing else references can drop out without removeListener. Each dispatch loops over the
 * list that CollectionUtils.snapshot returns rather than over the live set.
 */
package app.lifecycle3;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.lifecycle.LifecycleObserver;
import app.util.CollectionUtils;

public final class LifecycleDispatcher implements LifecycleCallbacks {
	/**
	 * Backed by map keys, so adding the same observer twice keeps a single entry and it is called
	 * once per event.
	 */
	private final Set<LifecycleObserver<?>> listeners = Collections.newSetFromMap(new WeakHashMap<>());

	public void clear() {
		listeners.clear();
	}

	public List<LifecycleObserver<?>> getListeners() {
		return CollectionUtils.snapshot(listeners);
	}

	public void addListener(LifecycleObserver<?> listener) {
		listeners.add(listener);
	}

	public void removeListener(LifecycleObserver<?> listener) {
		listeners.remove(listener);
	}

	@Override
	public void onDestroy() {
		List<LifecycleObserver<?>> list = CollectionUtils.snapshot(listeners);
		for (LifecycleObserver<?> listener : list) {
			listener.onDestroy();
		}
	}

	@Override
	public void onStart() {
		List<LifecycleObserver<?>> list = CollectionUtils.snapshot(listeners);
		for (LifecycleObserver<?> listener : list) {
			listener.onStart();
		}
	}

	@Override
	public void onStop() {
		List<LifecycleObserver<?>> list = CollectionUtils.snapshot(listeners);
		for (LifecycleObserver<?> listener : list) {
			listener.onStop();
		}
	}
}
