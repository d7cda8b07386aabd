package analytics4;

public final class ValueListFactory implements factory.Provider {
    private final provider.Provider<FeatureHolder> valueProvider;
    private final provider.Provider<String[]> namesProvider;

    public ValueListFactory(provider.Provider<FeatureHolder> valueProvider, provider.Provider<String[]> namesProvider) {
        this.valueProvider = valueProvider;
        this.namesProvider = namesProvider;
    }

    /**
     * Both providers are queried on each call, and a new AmplitudeEventFilter is built from that
     * holder and names array.
     */
    @Override
    public Object get() {
        FeatureHolder featureHolder = valueProvider.get();
        String[] names = namesProvider.get();
        return new AmplitudeEventFilter (featureHolder, names);
    }
}
