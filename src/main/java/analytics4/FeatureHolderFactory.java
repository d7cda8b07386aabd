/*
 * Stateless provider whose single shared instance sits in a nested holder class and is created
 * when that class first loads. Each get call still returns a new FeatureHolder.
 */
package analytics4;

public final class FeatureHolderFactory implements javax.inject.Provider {

    public static FeatureHolderFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public Object get() {
        return new FeatureHolder();
    }

    private static final class InstanceHolder {
        private static final FeatureHolderFactory instance = new FeatureHolderFactory();

        static FeatureHolderFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
