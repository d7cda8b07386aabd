/*
 * Shared Dagger factory that is created lazily through its holder class, while get constructs a
 * new LockTypeMapper on every call.
 */
package app.song.mapping;

public final class SingletonFactory implements dagger.internal.Factory {
    @Override
    public Object get() {
        return new LockTypeMapper();
    }

    public static SingletonFactory getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
