/*
 * Shared Dagger factory whose get builds a new LockTypeEntityMapper on every call.
 */
package app.song.mapping;

public final class LazyFactory implements dagger.internal.Factory {
    @Override
    public Object get() {
        return new LockTypeEntityMapper();
    }

    public static LazyFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class delays creating the instance until getInstance first runs.
     */
    private static final class Holder {
        private static final LazyFactory INSTANCE = new LazyFactory();
    }
}
