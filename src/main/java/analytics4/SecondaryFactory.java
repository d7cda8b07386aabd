/*
 * Shared provider instance, created when the nested holder class first loads. It takes no
 * dependencies and returns a new BaseAnalyst on each get call.
 */
package analytics4;

public final class SecondaryFactory implements javax.inject.Provider {
    public static SecondaryFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public Object get() {
        return new BaseAnalyst();
    }

    private static final class InstanceHolder {
        private static final SecondaryFactory instance = new SecondaryFactory();

        static SecondaryFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
