package app.support2;

import analytics6.EventSink;
import app.consent3.AdvtResolver;
import app.navigation.SendEmailAction;

/**
 * Builds a new SupportSettingsHandler on every get(). All three dependencies are fetched at call
 * time, in constructor order.
 */
public final class ScreenPresenterFactory implements ny.c_2 {

    private final oz.a_2<EventSink> eventSinkProvider;
    private final oz.a_2<AdvtResolver> advtResolverProvider;
    private final oz.a_2<SendEmailAction> sendEmailActionProvider;

    public ScreenPresenterFactory(oz.a_2<EventSink> eventSinkProvider,
                                  oz.a_2<AdvtResolver> advtResolverProvider,
                                  oz.a_2<SendEmailAction> sendEmailActionProvider) {
        this.eventSinkProvider = eventSinkProvider;
        this.advtResolverProvider = advtResolverProvider;
        this.sendEmailActionProvider = sendEmailActionProvider;
    }

    @Override
    public Object get() {
        EventSink eventSink = eventSinkProvider.get();
        AdvtResolver advtResolver = advtResolverProvider.get();
        SendEmailAction sendEmailAction = sendEmailActionProvider.get();
        return new SupportSettingsHandler(eventSink, advtResolver, sendEmailAction);
    }
}
