/*
 * Each get call returns a new TaskTypeToEntityMapper; getInstance returns one factory instance
 * that the nested holder class creates on first use.
 */
package app.mapper;

import javax.inject.Provider;

public final class PurchaseRepositoryFactory implements Provider {

    @Override
    public Object get() {
        return new TaskTypeToEntityMapper();
    }

    public static PurchaseRepositoryFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final PurchaseRepositoryFactory INSTANCE = new PurchaseRepositoryFactory();
    }
}
