package app.di;

import android.app.Activity;

import com.dradario.piano.android.ui.activity.CommonFaqActivity;

/**
 * The builder takes the FAQ activity, then injects CommonFaqActivity's analytics tracker and email
 * resolver.
 */
public interface FaqInjector {

    interface Builder {

        Builder activity(Activity activity);

        FaqInjector build();
    }

    void inject(final CommonFaqActivity activity);
}
