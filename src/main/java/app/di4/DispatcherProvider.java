/*
 * Dagger factory that uses its SegmentAnalyticsBridge only for a null check and returns the flow
 * built by EventFlowFactory.create with fixed arguments.
 */
package app.di4;

import app.analytics10.SegmentAnalyticsBridge;

import dagger.internal.Factory;

import flows.EventFlowFactory;

import java.util.Objects;

public final class DispatcherProvider implements Factory {

    private final SegmentAnalyticsBridge module;

    public DispatcherProvider(SegmentAnalyticsBridge module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return EventFlowFactory.create(0, 0, 0, 7);
    }
}
