/*
 * Provider that builds an AmplitudeEventFilter from a FeatureHolder and a String array. It obtains
 * both from the injected providers on each get call, so the array's contents come from whatever
 * binding supplies namesProvider.
 */
package analytics4;

public final class ValueListFactory implements javax.inject.Provider {
    private final javax.inject.Provider<FeatureHolder> valueProvider;
    private final javax.inject.Provider<String[]> namesProvider;

    public ValueListFactory(javax.inject.Provider<FeatureHolder> valueProvider, javax.inject.Provider<String[]> namesProvider) {
        this.valueProvider = valueProvider;
        this.namesProvider = namesProvider;
    }

    @Override
    public Object get() {
        FeatureHolder featureHolder = valueProvider.get();
        String[] names = namesProvider.get();
        return new AmplitudeEventFilter (featureHolder, names);
    }
}
