package app.di;

import app.mvp.BaseLegalInfoFragment;
import app.navigation2.ScreenProvider;

/**
 * The builder takes the offer screen as its ScreenProvider (its SpecialOfferScreenData), then
 * injects the special offer screen (specialoffer.SpecialOfferFragment, a BaseLegalInfoFragment).
 */
public interface SpecialOfferInjector {

    interface Builder {

        Builder fragment(ScreenProvider screenProvider);

        SpecialOfferInjector build();
    }

    void inject(final BaseLegalInfoFragment fragment);
}
