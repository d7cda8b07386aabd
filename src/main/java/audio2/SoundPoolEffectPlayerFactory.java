package audio2;

import android.content.Context;

import javax.inject.Provider;
import providers.InstanceSource;

/**
 * Builds a new effect player on each get(), using the Context current at that call.
 */
public final class SoundPoolEffectPlayerFactory implements Provider<SoundPoolEffectPlayer> {
    public SoundPoolEffectPlayerFactory(InstanceSource<Context> context) {
        this.context = context;
    }

    private final InstanceSource<Context> context;

    @Override
    public SoundPoolEffectPlayer get() {
        return new SoundPoolEffectPlayer(context.get());
    }
}
