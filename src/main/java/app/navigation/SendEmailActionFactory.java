package app.navigation;

import app.consent3.AppResolver;
import app.consent3.SendEmailResolver;
import javax.inject.Provider;
import providers.InstanceSource;

/**
 * Makes a new SendEmailAction on each get(). Both resolvers are read at that call, in constructor
 * order.
 */
public final class SendEmailActionFactory implements Provider<SendEmailAction> {
    public SendEmailActionFactory(InstanceSource<SendEmailResolver> sendEmailResolver, InstanceSource<AppResolver> appResolver) {
        this.sendEmailResolver = sendEmailResolver;
        this.appResolver = appResolver;
    }

    private final InstanceSource<SendEmailResolver> sendEmailResolver;
    private final InstanceSource<AppResolver> appResolver;

    @Override
    public SendEmailAction get() {
        return new SendEmailAction(sendEmailResolver.get(), appResolver.get());
    }
}
