/*
 * Stateless Dagger factory reached through a holder-class singleton, created when the Holder class
 * is first initialised; each get call returns a new SuppliedInstance.
 */
package di.singleton;

import dagger.internal.Factory;

public final class SingletonSupplier implements Factory<SuppliedInstance> {
    public static SingletonSupplier getInstance() {
        return Holder.instance;
    }

    @Override
    public SuppliedInstance get() {
        return new SuppliedInstance();
    }

    private static final class Holder {
        private static final SingletonSupplier instance = new SingletonSupplier();
    }
}
