/*
 * Builds a SupportSettingsHandler from an EventSink, an AdvtResolver and a SendEmailAction. That
 * handler is the dependency PresenterModule turns into a UserConsentListenerBinder. Each get call
 * resolves all three providers and returns a new handler, so nothing is cached here.
 */
package app.support2;

import analytics6.EventSink;
import app.consent3.AdvtResolver;
import app.navigation.SendEmailAction;

public final class ScreenPresenterFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<EventSink> eventSinkProvider;
    private final javax.inject.Provider<AdvtResolver> advtResolverProvider;
    private final javax.inject.Provider<SendEmailAction> sendEmailActionProvider;

    public ScreenPresenterFactory(javax.inject.Provider<EventSink> eventSinkProvider,
                                  javax.inject.Provider<AdvtResolver> advtResolverProvider,
                                  javax.inject.Provider<SendEmailAction> sendEmailActionProvider) {
        this.eventSinkProvider = eventSinkProvider;
        this.advtResolverProvider = advtResolverProvider;
        this.sendEmailActionProvider = sendEmailActionProvider;
    }

    @Override
    public Object get() {
        // Providers are queried in constructor-argument order: event sink, advertising resolver,
        // then email action.
        EventSink eventSink = eventSinkProvider.get();
        AdvtResolver advtResolver = advtResolverProvider.get();
        SendEmailAction sendEmailAction = sendEmailActionProvider.get();
        return new SupportSettingsHandler(eventSink, advtResolver, sendEmailAction);
    }
}
