/*
 * Provider that creates a new SendEmailAction on each get call. It fetches a SendEmailResolver and
 * then an AppResolver from their providers at call time and passes them in that order. Neither
 * resolver is cached between calls.
 */
package app.navigation;

import app.consent3.AppResolver;
import app.consent3.SendEmailResolver;
import javax.inject.Provider;
import javax.inject.Provider;

public final class SendEmailActionFactory implements Provider<SendEmailAction> {
    public SendEmailActionFactory(Provider<SendEmailResolver> sendEmailResolver, Provider<AppResolver> appResolver) {
        this.sendEmailResolver = sendEmailResolver;
        this.appResolver = appResolver;
    }

    private final Provider<SendEmailResolver> sendEmailResolver;
    private final Provider<AppResolver> appResolver;

    @Override
    public SendEmailAction get() {
        return new SendEmailAction(sendEmailResolver.get(), appResolver.get());
    }
}
