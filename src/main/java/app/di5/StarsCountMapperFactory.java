/*
 * Dependency-free Dagger factory: getInstance() returns one lazily created shared factory through
 * the holder class, and each get() builds a new StarsCountMapper.
 */
package app.di5;

public final class StarsCountMapperFactory implements dagger.internal.Factory {

    public static StarsCountMapperFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public Object get() {
        return new StarsCountMapper();
    }

    private static final class Holder {
        private static final StarsCountMapperFactory INSTANCE = new StarsCountMapperFactory();
    }
}
