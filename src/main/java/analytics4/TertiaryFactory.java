/*
 * Shared provider instance held in a lazily loaded nested class. It returns a new
 * AnalyticsSenderProxy per get call, which is the type DataHolderFactory takes from its second
 * provider.
 */
package analytics4;

public final class TertiaryFactory implements javax.inject.Provider {
    public static TertiaryFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public Object get() {
        return new AnalyticsSenderProxy();
    }

    private static final class InstanceHolder {
        private static final TertiaryFactory instance = new TertiaryFactory();

        static TertiaryFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
