/*
 * Holder that returns each of its seven Listeners exactly as they were passed to its constructor.
 */
package app.services3;

final class ServiceGraphImpl implements ServiceGraph {
    /**
     * All fields are final and set once, so every getter returns the same object for the life of
     * the graph.
     */
    private final Listener tracker;
    private final Listener metrics;
    private final Listener events;
    private final Listener storage;
    private final Listener network;
    private final Listener cache;
    private final Listener reporter;

    /**
     * The parameter order is network, storage, events, metrics, cache, reporter, tracker, which
     * differs from the field order. ServiceGraph.Factory.create relies on this order, so
     * reordering the parameters changes which object each getter returns.
     */
    public ServiceGraphImpl(Listener network, Listener storage,
                            Listener events, Listener metrics,
                            Listener cache, Listener reporter,
                            Listener tracker) {
        this.network = network;
        this.storage = storage;
        this.events = events;
        this.metrics = metrics;
        this.cache = cache;
        this.reporter = reporter;
        this.tracker = tracker;
    }

    @Override
    public Listener getReporter() {
        return reporter;
    }

    @Override
    public Listener getTracker() {
        return tracker;
    }

    @Override
    public Listener getMetrics() {
        return metrics;
    }

    @Override
    public Listener getEvents() {
        return events;
    }

    @Override
    public Listener getStorage() {
        return storage;
    }

    @Override
    public Listener getNetwork() {
        return network;
    }

    @Override
    public Listener getCache() {
        return cache;
    }
}
