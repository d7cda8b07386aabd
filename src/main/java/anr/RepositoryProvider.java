/*
 * Dagger factory that builds a new AnrWatchdog on every get call, fetching the StAnalystBridge
 * from its provider at that moment rather than at construction.
 */
package anr;

import analytics4.StAnalystBridge;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class RepositoryProvider
implements Factory
{
    private final Provider<StAnalystBridge> repositoryProvider;

    public RepositoryProvider(Provider<StAnalystBridge> bridgeProvider)
    {
        this.repositoryProvider = bridgeProvider;
    }

    @Override
    public Object get()
    {
        return new AnrWatchdog(this.repositoryProvider.get());
    }
}
