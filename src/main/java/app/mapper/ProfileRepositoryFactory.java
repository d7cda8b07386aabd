/*
 * Each get call returns a new DurationTypeMapper; getInstance returns one factory instance, built
 * when the nested holder class first loads.
 */
package app.mapper;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Provider {

    @Override
    public Object get() {
        return new DurationTypeMapper();
    }

    public static ProfileRepositoryFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();
    }
}
