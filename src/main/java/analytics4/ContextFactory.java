/*
 * Provider that assembles a PurchaseEventLogger. Each get call asks the MediationListener provider
 * and then the PurchaseAnalytics provider for an instance and passes both to the logger's
 * constructor.
 */
package analytics4;

import app.analytics.purchase.MediationListener;
import analytics7.PurchaseAnalytics;

public final class ContextFactory implements javax.inject.Provider {
    private final javax.inject.Provider<MediationListener> contextProvider;
    private final javax.inject.Provider<PurchaseAnalytics> storageProvider;

    public ContextFactory(javax.inject.Provider<MediationListener> contextProvider, javax.inject.Provider<PurchaseAnalytics> storageProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public Object get() {
        // Both dependencies are fetched per call, so whether instances are shared depends on the
        // injected providers.
        MediationListener mediationListener = contextProvider.get();
        PurchaseAnalytics purchaseAnalytics = storageProvider.get();
        return new PurchaseEventLogger(mediationListener, purchaseAnalytics);
    }
}
