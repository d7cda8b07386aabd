package app.ixrerio.mapping;

import app.award.AwardEntityMapper;
import javax.inject.Provider;

public final class ProviderImpl implements Provider {
   
    private final javax.inject.Provider<AwardEntityMapper> provider;

    public ProviderImpl(javax.inject.Provider<AwardEntityMapper> provider) {
        this.provider = provider;
    }

    /**
     * Builds a new IxreRioMapper on every call, asking the injected provider for its mapper each
     * time.
     */
    @Override
    public Object get() {
        AwardEntityMapper provider = this.provider.get();
        return new IxreRioMapper(provider);
    }
}
