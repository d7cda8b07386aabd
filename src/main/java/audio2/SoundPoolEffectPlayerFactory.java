/*
 * Provider that builds a new SoundPoolEffectPlayer on each get call, passing in the Context
 * fetched from the injected provider at that time.
 */
package audio2;

import android.content.Context;

import javax.inject.Provider;
import javax.inject.Provider;

public final class SoundPoolEffectPlayerFactory implements Provider<SoundPoolEffectPlayer> {
    public SoundPoolEffectPlayerFactory(Provider<Context> context) {
        this.context = context;
    }

    private final Provider<Context> context;

    @Override
    public SoundPoolEffectPlayer get() {
        return new SoundPoolEffectPlayer(context.get());
    }
}
